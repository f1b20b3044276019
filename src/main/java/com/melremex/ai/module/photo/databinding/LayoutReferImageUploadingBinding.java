/*
 * Ties layout_refer_image_uploading to a binding holding its root and its single required child,
 * the cancel icon. inflate creates the view tree, adds it to the parent only when attachToParent
 * is set, and hands it to bind. bind fails with a NullPointerException naming the missing ID if
 * the icon is not there.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for layout_refer_image_uploading: the reference image is uploading; the cross cancels it. */
public final class LayoutReferImageUploadingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivCancelUploading;

    private LayoutReferImageUploadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancelUploading) {
        this.rootView = rootView;
        this.ivCancelUploading = ivCancelUploading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageUploadingBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless form: no parent supplies layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReferImageUploadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refer_image_uploading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutReferImageUploadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCancelUploading;
            ImageView ivCancelUploading = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelUploading == null) break missingId;
            // Reached only once the icon is found, so the field is never null; the cast requires a
            // LinearLayout root.
            return new LayoutReferImageUploadingBinding((LinearLayout) rootView, ivCancelUploading);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
