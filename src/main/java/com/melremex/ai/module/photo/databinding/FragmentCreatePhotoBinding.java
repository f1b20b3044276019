package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for fragment_create_photo: the text-to-image and reference-to-image tabs over the settings labels, the credit line and the create button, with the settings and credits panels. */
public final class FragmentCreatePhotoBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final RadioGroup rgRedrawType;
    @NonNull public final RadioButton rbTextToImage;
    @NonNull public final RadioButton rbReferenceToImage;
    @NonNull public final FrameLayout fragContainer;
    @NonNull public final RecyclerView rvPhotoConfigLabels;
    @NonNull public final View maskView;
    @NonNull public final TextView tvConsumeDetails;
    @NonNull public final ImageView ivTogglePointsDetails;
    @NonNull public final Button btnCreateNow;
    @NonNull public final View configDimView;
    @NonNull public final View detailsDimView;
    @NonNull public final LayoutCreatePhotoConfigBinding createPhotoConfigLayout;
    @NonNull public final LayoutPhotoPointsDetailsBinding creditsDetailsLayout;

    private FragmentCreatePhotoBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup rgRedrawType, @NonNull RadioButton rbTextToImage, @NonNull RadioButton rbReferenceToImage, @NonNull FrameLayout fragContainer, @NonNull RecyclerView rvPhotoConfigLabels, @NonNull View maskView, @NonNull TextView tvConsumeDetails, @NonNull ImageView ivTogglePointsDetails, @NonNull Button btnCreateNow, @NonNull View configDimView, @NonNull View detailsDimView, @NonNull LayoutCreatePhotoConfigBinding createPhotoConfigLayout, @NonNull LayoutPhotoPointsDetailsBinding creditsDetailsLayout) {
        this.rootView = rootView;
        this.rgRedrawType = rgRedrawType;
        this.rbTextToImage = rbTextToImage;
        this.rbReferenceToImage = rbReferenceToImage;
        this.fragContainer = fragContainer;
        this.rvPhotoConfigLabels = rvPhotoConfigLabels;
        this.maskView = maskView;
        this.tvConsumeDetails = tvConsumeDetails;
        this.ivTogglePointsDetails = ivTogglePointsDetails;
        this.btnCreateNow = btnCreateNow;
        this.configDimView = configDimView;
        this.detailsDimView = detailsDimView;
        this.createPhotoConfigLayout = createPhotoConfigLayout;
        this.creditsDetailsLayout = creditsDetailsLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreatePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_create_photo, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentCreatePhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rgRedrawType;
            RadioGroup rgRedrawType = ViewBindings.findChildViewById(rootView, id);
            if (rgRedrawType == null) break missingId;
            id = R.id.rbTextToImage;
            RadioButton rbTextToImage = ViewBindings.findChildViewById(rootView, id);
            if (rbTextToImage == null) break missingId;
            id = R.id.rbReferenceToImage;
            RadioButton rbReferenceToImage = ViewBindings.findChildViewById(rootView, id);
            if (rbReferenceToImage == null) break missingId;
            id = R.id.fragContainer;
            FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragContainer == null) break missingId;
            id = R.id.rvPhotoConfigLabels;
            RecyclerView rvPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotoConfigLabels == null) break missingId;
            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) break missingId;
            id = R.id.tvConsumeDetails;
            TextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumeDetails == null) break missingId;
            id = R.id.ivTogglePointsDetails;
            ImageView ivTogglePointsDetails = ViewBindings.findChildViewById(rootView, id);
            if (ivTogglePointsDetails == null) break missingId;
            id = R.id.btnCreateNow;
            Button btnCreateNow = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateNow == null) break missingId;
            id = R.id.configDimView;
            View configDimView = ViewBindings.findChildViewById(rootView, id);
            if (configDimView == null) break missingId;
            id = R.id.detailsDimView;
            View detailsDimView = ViewBindings.findChildViewById(rootView, id);
            if (detailsDimView == null) break missingId;
            id = R.id.createPhotoConfigLayout;
            View createPhotoConfigLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (createPhotoConfigLayoutView == null) break missingId;
            LayoutCreatePhotoConfigBinding createPhotoConfigLayout = LayoutCreatePhotoConfigBinding.bind(createPhotoConfigLayoutView);
            id = R.id.creditsDetailsLayout;
            View creditsDetailsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (creditsDetailsLayoutView == null) break missingId;
            LayoutPhotoPointsDetailsBinding creditsDetailsLayout = LayoutPhotoPointsDetailsBinding.bind(creditsDetailsLayoutView);
            return new FragmentCreatePhotoBinding((FrameLayout) rootView, rgRedrawType, rbTextToImage, rbReferenceToImage, fragContainer, rvPhotoConfigLabels, maskView, tvConsumeDetails, ivTogglePointsDetails, btnCreateNow, configDimView, detailsDimView, createPhotoConfigLayout, creditsDetailsLayout);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
