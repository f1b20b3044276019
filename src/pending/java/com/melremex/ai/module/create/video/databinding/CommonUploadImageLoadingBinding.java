/*
 * Binds the common_upload_image_loading layout, whose ConstraintLayout root contains an
 * AnimatedWebpImageView used as a loading indicator. Both inflate overloads inflate the layout
 * unattached, optionally add it to a parent, then pass it to bind, which also accepts a view
 * inflated elsewhere.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.create.video.R;

public final class CommonUploadImageLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout commonUploadImageLoading;
    @NonNull
    public final AnimatedWebpImageView ivImageUploadLoading;
    @NonNull
    private final ConstraintLayout rootView;

    private CommonUploadImageLoadingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AnimatedWebpImageView animatedWebpImageView) {
        this.rootView = constraintLayout;
        this.commonUploadImageLoading = constraintLayout2;
        this.ivImageUploadLoading = animatedWebpImageView;
    }

    @NonNull
    public static CommonUploadImageLoadingBinding bind(@NonNull View view) {
        // The cast runs before the child lookup, so a root of another type throws
        // ClassCastException rather than the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        AnimatedWebpImageView animatedWebpImageView = (AnimatedWebpImageView) ViewBindings.findChildViewById(view, R.id.ivImageUploadLoading);
        if (animatedWebpImageView != null) {
            // The root is passed twice, so commonUploadImageLoading and rootView refer to the same
            // ConstraintLayout and changes through either field affect one view.
            return new CommonUploadImageLoadingBinding(constraintLayout, constraintLayout, animatedWebpImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivImageUploadLoading)));
    }

    @NonNull
    public static CommonUploadImageLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonUploadImageLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, because the inflater is told
        // not to attach and addView is then called on it directly.
        View inflate = layoutInflater.inflate(R.layout.common_upload_image_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
