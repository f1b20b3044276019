/*
 * Ties the views of layout_refer_image_loading to typed fields. inflate builds the layout's view
 * tree without attaching it, adds it to a parent only when asked, and hands the root to bind. bind
 * looks up the one required child and wraps it together with the root. A missing child stops bind
 * with a NullPointerException that names its resource.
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

/** Binding for layout_refer_image_loading: the reference image is loading; the cross discards it. */
public final class LayoutReferImageLoadingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivCancelOrigPicLoading;

    private LayoutReferImageLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancelOrigPicLoading) {
        this.rootView = rootView;
        this.ivCancelOrigPicLoading = ivCancelOrigPicLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReferImageLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only lends layout params
        // and the next line does the attaching. With attachToParent true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.layout_refer_image_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutReferImageLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCancelOrigPicLoading;
            ImageView ivCancelOrigPicLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelOrigPicLoading == null) break missingId;
            // The root is cast to LinearLayout, so bind must be given the root of this layout; any
            // other root type throws ClassCastException.
            return new LayoutReferImageLoadingBinding((LinearLayout) rootView, ivCancelOrigPicLoading);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
