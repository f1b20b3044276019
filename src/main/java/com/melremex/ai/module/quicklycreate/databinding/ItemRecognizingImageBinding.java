/*
 * Wraps the item_recognizing_image layout and exposes its image and title views under a
 * LinearLayout root. Inflation always goes through bind, which checks the two ids in order and
 * fails fast on the first one missing.
 */
package com.melremex.ai.module.quicklycreate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.quicklycreate.R;

/**
 * The constructor is private, so instances only come from bind, and both child fields are
 * guaranteed non-null.
 */
public final class ItemRecognizingImageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView ivImage;
    @NonNull
    public final TextView tvTextTitle;

    private ItemRecognizingImageBinding(@NonNull LinearLayout rootView, 
            @NonNull AppCompatImageView ivImage, @NonNull TextView tvTextTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvTextTitle = tvTextTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecognizingImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecognizingImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root matching layout params even when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.item_recognizing_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecognizingImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivImage;
            // Lookup order matters for the error: if both views are absent, the message names
            // ivImage.
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvTextTitle;
            TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTextTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws.
            return new ItemRecognizingImageBinding((LinearLayout) rootView, ivImage, tvTextTitle);
        }
        // getResourceName turns the failing numeric id into a readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
