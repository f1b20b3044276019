/*
 * Wraps the item_upload_image_footer layout, whose root is a single image view with no children.
 * bind therefore skips id lookups and only null-checks and casts the root.
 */
package com.melremex.ai.module.quicklycreate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.quicklycreate.R;

public final class ItemUploadImageFooterBinding implements ViewBinding {

    @NonNull
    private final AppCompatImageView rootView;

    /**
     * The root is the entire binding, so there are no child fields to assign.
     */
    private ItemUploadImageFooterBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUploadImageFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUploadImageFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_upload_image_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is the same path used for direct binding, so inflated and pre-inflated views get
        // identical checks.
        return bind(root);
    }

    @NonNull
    public static ItemUploadImageFooterBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at runtime, so this explicit check makes a null root fail
        // with a clear message before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout whose root is not an image view fails here with ClassCastException.
        return new ItemUploadImageFooterBinding((AppCompatImageView) rootView);
    }
}
