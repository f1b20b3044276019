package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for fragment_reference_to_image: the reference kind tabs, my characters, the reference image in its state, the strength and the prompt input. */
public final class FragmentReferenceToImageBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final RadioGroup rgReferImage;
    @NonNull public final RadioButton rbRefCharacter;
    @NonNull public final RadioButton rbRefObject;
    @NonNull public final RadioButton rbRefPose;
    @NonNull public final RecyclerView rvMyCharacter;
    @NonNull public final LayoutVeilMyCharacterBinding myCharacterVeilLayout;
    @NonNull public final LayoutReferImageEmptyBinding referImageEmptyLayout;
    @NonNull public final LayoutReferImageUploadingBinding referImageUploadingLayout;
    @NonNull public final LayoutReferImageLoadingBinding referImageLoadingLayout;
    @NonNull public final LayoutReferImageRecognitionBinding referImageRecognitionLayout;
    @NonNull public final LayoutReferImageFailedBinding referImageFailedLayout;
    @NonNull public final LayoutReferCharacterRecognitionBinding referCharacterRecognitionLayout;
    @NonNull public final LinearLayout strengthGroup;
    @NonNull public final SeekBar sbStrength;
    @NonNull public final EditText etCreativityDesc;
    @NonNull public final ImageView ivClean;
    @NonNull public final TextView tvCreativeWizard;
    @NonNull public final TextView tvMyPrompt;

    private FragmentReferenceToImageBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull RadioGroup rgReferImage, @NonNull RadioButton rbRefCharacter, @NonNull RadioButton rbRefObject, @NonNull RadioButton rbRefPose, @NonNull RecyclerView rvMyCharacter, @NonNull LayoutVeilMyCharacterBinding myCharacterVeilLayout, @NonNull LayoutReferImageEmptyBinding referImageEmptyLayout, @NonNull LayoutReferImageUploadingBinding referImageUploadingLayout, @NonNull LayoutReferImageLoadingBinding referImageLoadingLayout, @NonNull LayoutReferImageRecognitionBinding referImageRecognitionLayout, @NonNull LayoutReferImageFailedBinding referImageFailedLayout, @NonNull LayoutReferCharacterRecognitionBinding referCharacterRecognitionLayout, @NonNull LinearLayout strengthGroup, @NonNull SeekBar sbStrength, @NonNull EditText etCreativityDesc, @NonNull ImageView ivClean, @NonNull TextView tvCreativeWizard, @NonNull TextView tvMyPrompt) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.rgReferImage = rgReferImage;
        this.rbRefCharacter = rbRefCharacter;
        this.rbRefObject = rbRefObject;
        this.rbRefPose = rbRefPose;
        this.rvMyCharacter = rvMyCharacter;
        this.myCharacterVeilLayout = myCharacterVeilLayout;
        this.referImageEmptyLayout = referImageEmptyLayout;
        this.referImageUploadingLayout = referImageUploadingLayout;
        this.referImageLoadingLayout = referImageLoadingLayout;
        this.referImageRecognitionLayout = referImageRecognitionLayout;
        this.referImageFailedLayout = referImageFailedLayout;
        this.referCharacterRecognitionLayout = referCharacterRecognitionLayout;
        this.strengthGroup = strengthGroup;
        this.sbStrength = sbStrength;
        this.etCreativityDesc = etCreativityDesc;
        this.ivClean = ivClean;
        this.tvCreativeWizard = tvCreativeWizard;
        this.tvMyPrompt = tvMyPrompt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReferenceToImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReferenceToImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_reference_to_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentReferenceToImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.rgReferImage;
            RadioGroup rgReferImage = ViewBindings.findChildViewById(rootView, id);
            if (rgReferImage == null) break missingId;
            id = R.id.rbRefCharacter;
            RadioButton rbRefCharacter = ViewBindings.findChildViewById(rootView, id);
            if (rbRefCharacter == null) break missingId;
            id = R.id.rbRefObject;
            RadioButton rbRefObject = ViewBindings.findChildViewById(rootView, id);
            if (rbRefObject == null) break missingId;
            id = R.id.rbRefPose;
            RadioButton rbRefPose = ViewBindings.findChildViewById(rootView, id);
            if (rbRefPose == null) break missingId;
            id = R.id.rvMyCharacter;
            RecyclerView rvMyCharacter = ViewBindings.findChildViewById(rootView, id);
            if (rvMyCharacter == null) break missingId;
            id = R.id.myCharacterVeilLayout;
            View myCharacterVeilLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (myCharacterVeilLayoutView == null) break missingId;
            LayoutVeilMyCharacterBinding myCharacterVeilLayout = LayoutVeilMyCharacterBinding.bind(myCharacterVeilLayoutView);
            id = R.id.referImageEmptyLayout;
            View referImageEmptyLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (referImageEmptyLayoutView == null) break missingId;
            LayoutReferImageEmptyBinding referImageEmptyLayout = LayoutReferImageEmptyBinding.bind(referImageEmptyLayoutView);
            id = R.id.referImageUploadingLayout;
            View referImageUploadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (referImageUploadingLayoutView == null) break missingId;
            LayoutReferImageUploadingBinding referImageUploadingLayout = LayoutReferImageUploadingBinding.bind(referImageUploadingLayoutView);
            id = R.id.referImageLoadingLayout;
            View referImageLoadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (referImageLoadingLayoutView == null) break missingId;
            LayoutReferImageLoadingBinding referImageLoadingLayout = LayoutReferImageLoadingBinding.bind(referImageLoadingLayoutView);
            id = R.id.referImageRecognitionLayout;
            View referImageRecognitionLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (referImageRecognitionLayoutView == null) break missingId;
            LayoutReferImageRecognitionBinding referImageRecognitionLayout = LayoutReferImageRecognitionBinding.bind(referImageRecognitionLayoutView);
            id = R.id.referImageFailedLayout;
            View referImageFailedLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (referImageFailedLayoutView == null) break missingId;
            LayoutReferImageFailedBinding referImageFailedLayout = LayoutReferImageFailedBinding.bind(referImageFailedLayoutView);
            id = R.id.referCharacterRecognitionLayout;
            View referCharacterRecognitionLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (referCharacterRecognitionLayoutView == null) break missingId;
            LayoutReferCharacterRecognitionBinding referCharacterRecognitionLayout = LayoutReferCharacterRecognitionBinding.bind(referCharacterRecognitionLayoutView);
            id = R.id.strengthGroup;
            LinearLayout strengthGroup = ViewBindings.findChildViewById(rootView, id);
            if (strengthGroup == null) break missingId;
            id = R.id.sbStrength;
            SeekBar sbStrength = ViewBindings.findChildViewById(rootView, id);
            if (sbStrength == null) break missingId;
            id = R.id.etCreativityDesc;
            EditText etCreativityDesc = ViewBindings.findChildViewById(rootView, id);
            if (etCreativityDesc == null) break missingId;
            id = R.id.ivClean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) break missingId;
            id = R.id.tvCreativeWizard;
            TextView tvCreativeWizard = ViewBindings.findChildViewById(rootView, id);
            if (tvCreativeWizard == null) break missingId;
            id = R.id.tvMyPrompt;
            TextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvMyPrompt == null) break missingId;
            return new FragmentReferenceToImageBinding((FrameLayout) rootView, scrollView, contentLayout, rgReferImage, rbRefCharacter, rbRefObject, rbRefPose, rvMyCharacter, myCharacterVeilLayout, referImageEmptyLayout, referImageUploadingLayout, referImageLoadingLayout, referImageRecognitionLayout, referImageFailedLayout, referCharacterRecognitionLayout, strengthGroup, sbStrength, etCreativityDesc, ivClean, tvCreativeWizard, tvMyPrompt);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
