/*
 * Binds the example image and the upload tip text of the empty reference image layout. Instances
 * are built by inflating layout_refer_image_empty, optionally into a parent, or by bind on a
 * LinearLayout root. bind requires both views and throws a NullPointerException naming
 * ivUploadExample or tvUploadTips, whichever it misses first.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for layout_refer_image_empty: no reference image yet: an example of the kind and the tap-to-upload tip. */
public final class LayoutReferImageEmptyBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivUploadExample;
    @NonNull public final TextView tvUploadTips;

    private LayoutReferImageEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUploadExample, @NonNull TextView tvUploadTips) {
        this.rootView = rootView;
        this.ivUploadExample = ivUploadExample;
        this.tvUploadTips = tvUploadTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the layout
        // params the XML gives the root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReferImageEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refer_image_empty, parent, false);
        if (attachToParent) parent.addView(root);
        // The parent, if any, was used only for layout params; a true attachToParent with a null
        // parent would fail at the addView above.
        return bind(root);
    }

    @NonNull
    public static LayoutReferImageEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivUploadExample;
            ImageView ivUploadExample = ViewBindings.findChildViewById(rootView, id);
            if (ivUploadExample == null) break missingId;
            id = R.id.tvUploadTips;
            TextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTips == null) break missingId;
            // Reached only after both lookups succeed, so neither constructor argument is null;
            // the cast needs a LinearLayout root.
            return new LayoutReferImageEmptyBinding((LinearLayout) rootView, ivUploadExample, tvUploadTips);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
