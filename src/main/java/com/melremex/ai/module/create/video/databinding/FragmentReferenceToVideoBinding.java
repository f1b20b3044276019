/*
 * Holds direct references to the views in R.layout.fragment_reference_to_video, so callers read
 * fields instead of repeating id lookups. Both inflate overloads end in bind. bind looks up each
 * child id in a fixed order inside one labeled block, and it builds the object only when every
 * lookup succeeds. The first id that finds nothing leaves the block and is turned into an
 * exception naming that resource. After construction nothing changes: every field is final and
 * points into the single tree returned by getRoot.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.create.video.R;
import com.melremex.ai.module.create.video.widget.taginput.TagEditTextLayout;
import com.melremex.ai.module.create.video.widget.upload.ReferVideoImgUpload;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * code that only knows the interface reach the root through getRoot.
 */
public final class FragmentReferenceToVideoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns this concrete ConstraintLayout type.
     */
    private final ConstraintLayout rootView;

    public final BLConstraintLayout callMeasureContainer;

    public final ConstraintLayout createDescContainer;

    /**
     * Not a view but a nested binding, built from the view found under R.id.createNowLayout. Its
     * own children are resolved by LayoutCreateNowBinding.bind, not by this class.
     */
    public final LayoutCreateNowBinding createNowLayout;

    public final TagEditTextLayout etCreativityDescLayout;

    /**
     * One of four ReferVideoImgUpload fields, together with sceneContainer, secondSubjectContainer
     * and styleContainer. Each is looked up under its own id, so code that uses them must not mix
     * them up just because their types match.
     */
    public final ReferVideoImgUpload firstSubjectContainer;

    public final BLConstraintLayout freeTaskContainer;

    public final BLLinearLayout imageUploadLoadingContainer;

    public final BLConstraintLayout intelligentAudioContainer;

    public final AppCompatImageView ivCancelUpdate;

    public final AppCompatImageView ivDetailIcon;

    public final AppCompatImageView ivDetailSubscribeIcon;

    public final BLImageView ivFreeTaskIcon;

    public final AppCompatImageView ivGuideIcon;

    public final AppCompatImageView ivImageUploadIcon;

    public final AnimatedWebpImageView ivImageUploadLoading;

    public final BLImageView ivIntelligentAudioIcon;

    public final AppCompatImageView ivIntelligentAudioNewTag;

    public final BLImageView ivSelectCameraControlPreview;

    public final ConstraintLayout referenceToVideoContainer;

    public final ReferVideoImgUpload sceneContainer;

    public final NestedScrollView scrollView;

    public final ReferVideoImgUpload secondSubjectContainer;

    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * vBackgroundMask.
     */
    public final View space;

    public final ReferVideoImgUpload styleContainer;

    public final BLLinearLayout subjectUploadContainer;

    public final SwitchCompat switchFreeTask;

    public final SwitchCompat switchIntelligentAudio;

    public final TextView tvAiTip;

    public final TextView tvAiTip2;

    public final BLTextView tvCreativeWizard;

    public final TextView tvDescModelTitle;

    public final TextView tvImageUploadText;

    public final TextView tvImgUpdateTips;

    public final TextView tvIntelligentAudioTitle;

    public final BLTextView tvLimitedTimeTag;

    public final BLTextView tvMyPrompt;

    public final TextView tvSelectCameraControlTitle;

    public final TextView tvSelectTaskControlTitle;

    public final AppCompatTextView tvUploadImageTitle;

    public final TextView tvUploadSubjectTitle;

    public final LinearLayoutCompat uploadImageContainer;

    public final View vBackgroundMask;

    /**
     * Only stores the references and checks nothing. The arguments are non-null only because bind
     * leaves before this call when any lookup fails.
     */
    private FragmentReferenceToVideoBinding(ConstraintLayout rootView,
            BLConstraintLayout callMeasureContainer, ConstraintLayout createDescContainer,
            LayoutCreateNowBinding createNowLayout, TagEditTextLayout etCreativityDescLayout,
            ReferVideoImgUpload firstSubjectContainer, BLConstraintLayout freeTaskContainer,
            BLLinearLayout imageUploadLoadingContainer, BLConstraintLayout intelligentAudioContainer,
            AppCompatImageView ivCancelUpdate, AppCompatImageView ivDetailIcon,
            AppCompatImageView ivDetailSubscribeIcon, BLImageView ivFreeTaskIcon,
            AppCompatImageView ivGuideIcon, AppCompatImageView ivImageUploadIcon,
            AnimatedWebpImageView ivImageUploadLoading, BLImageView ivIntelligentAudioIcon,
            AppCompatImageView ivIntelligentAudioNewTag, BLImageView ivSelectCameraControlPreview,
            ConstraintLayout referenceToVideoContainer, ReferVideoImgUpload sceneContainer,
            NestedScrollView scrollView, ReferVideoImgUpload secondSubjectContainer, View space,
            ReferVideoImgUpload styleContainer, BLLinearLayout subjectUploadContainer,
            SwitchCompat switchFreeTask, SwitchCompat switchIntelligentAudio, TextView tvAiTip,
            TextView tvAiTip2, BLTextView tvCreativeWizard, TextView tvDescModelTitle,
            TextView tvImageUploadText, TextView tvImgUpdateTips, TextView tvIntelligentAudioTitle,
            BLTextView tvLimitedTimeTag, BLTextView tvMyPrompt, TextView tvSelectCameraControlTitle,
            TextView tvSelectTaskControlTitle, AppCompatTextView tvUploadImageTitle,
            TextView tvUploadSubjectTitle, LinearLayoutCompat uploadImageContainer,
            View vBackgroundMask) {
        this.rootView = rootView;
        this.callMeasureContainer = callMeasureContainer;
        this.createDescContainer = createDescContainer;
        this.createNowLayout = createNowLayout;
        this.etCreativityDescLayout = etCreativityDescLayout;
        this.firstSubjectContainer = firstSubjectContainer;
        this.freeTaskContainer = freeTaskContainer;
        this.imageUploadLoadingContainer = imageUploadLoadingContainer;
        this.intelligentAudioContainer = intelligentAudioContainer;
        this.ivCancelUpdate = ivCancelUpdate;
        this.ivDetailIcon = ivDetailIcon;
        this.ivDetailSubscribeIcon = ivDetailSubscribeIcon;
        this.ivFreeTaskIcon = ivFreeTaskIcon;
        this.ivGuideIcon = ivGuideIcon;
        this.ivImageUploadIcon = ivImageUploadIcon;
        this.ivImageUploadLoading = ivImageUploadLoading;
        this.ivIntelligentAudioIcon = ivIntelligentAudioIcon;
        this.ivIntelligentAudioNewTag = ivIntelligentAudioNewTag;
        this.ivSelectCameraControlPreview = ivSelectCameraControlPreview;
        this.referenceToVideoContainer = referenceToVideoContainer;
        this.sceneContainer = sceneContainer;
        this.scrollView = scrollView;
        this.secondSubjectContainer = secondSubjectContainer;
        this.space = space;
        this.styleContainer = styleContainer;
        this.subjectUploadContainer = subjectUploadContainer;
        this.switchFreeTask = switchFreeTask;
        this.switchIntelligentAudio = switchIntelligentAudio;
        this.tvAiTip = tvAiTip;
        this.tvAiTip2 = tvAiTip2;
        this.tvCreativeWizard = tvCreativeWizard;
        this.tvDescModelTitle = tvDescModelTitle;
        this.tvImageUploadText = tvImageUploadText;
        this.tvImgUpdateTips = tvImgUpdateTips;
        this.tvIntelligentAudioTitle = tvIntelligentAudioTitle;
        this.tvLimitedTimeTag = tvLimitedTimeTag;
        this.tvMyPrompt = tvMyPrompt;
        this.tvSelectCameraControlTitle = tvSelectCameraControlTitle;
        this.tvSelectTaskControlTitle = tvSelectTaskControlTitle;
        this.tvUploadImageTitle = tvUploadImageTitle;
        this.tvUploadSubjectTitle = tvUploadSubjectTitle;
        this.uploadImageContainer = uploadImageContainer;
        this.vBackgroundMask = vBackgroundMask;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentReferenceToVideoBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and no parent layout params are
        // applied to the root; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, a null parent makes
     * parent.addView throw NullPointerException.
     */
    public static FragmentReferenceToVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards. With
        // attach true, LayoutInflater would return the parent instead of the inflated root, and
        // bind needs the root as its rootView.
        View root = inflater.inflate(R.layout.fragment_reference_to_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required id is missing the exception is thrown with the
        // view already attached to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout's tree. A missing id throws NullPointerException
     * naming the first one missing, and a root that is not a ConstraintLayout throws
     * ClassCastException at the constructor call.
     */
    public static FragmentReferenceToVideoBinding bind(View rootView) {
        // Declared outside the labeled block so the error path after it can still read which id
        // was being looked up when the block was left.
        int id;
        // Labeled block used as a single exit: any break jumps past the constructor call to the
        // one error path, instead of throwing separately for each view.
        missingId: {
            // Each step assigns id before its lookup. Keep that order when adding a view, or a
            // failure would report the previous view's id.
            id = R.id.callMeasureContainer;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself. If rootView is not a ViewGroup it returns null, so this very first check
            // fails.
            BLConstraintLayout callMeasureContainer = ViewBindings.findChildViewById(rootView, id);
            if (callMeasureContainer == null) {
                break missingId;
            }

            id = R.id.createDescContainer;
            ConstraintLayout createDescContainer = ViewBindings.findChildViewById(rootView, id);
            if (createDescContainer == null) {
                break missingId;
            }

            id = R.id.createNowLayout;
            // Fetched as a plain View because only the binding built from it is stored.
            View createNowLayout = ViewBindings.findChildViewById(rootView, id);
            if (createNowLayout == null) {
                break missingId;
            }
            // Any exception from LayoutCreateNowBinding.bind propagates from here, before any of
            // the ids below are checked.
            LayoutCreateNowBinding binding_createNowLayout = LayoutCreateNowBinding.bind(createNowLayout);

            id = R.id.etCreativityDescLayout;
            // The generic lookup is cast to the variable's type on assignment. A view of another
            // class carrying this id therefore throws ClassCastException here rather than reaching
            // the null check.
            TagEditTextLayout etCreativityDescLayout = ViewBindings.findChildViewById(rootView, id);
            if (etCreativityDescLayout == null) {
                break missingId;
            }

            id = R.id.firstSubjectContainer;
            ReferVideoImgUpload firstSubjectContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstSubjectContainer == null) {
                break missingId;
            }

            id = R.id.freeTaskContainer;
            BLConstraintLayout freeTaskContainer = ViewBindings.findChildViewById(rootView, id);
            if (freeTaskContainer == null) {
                break missingId;
            }

            id = R.id.imageUploadLoadingContainer;
            BLLinearLayout imageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageUploadLoadingContainer == null) {
                break missingId;
            }

            id = R.id.intelligentAudioContainer;
            BLConstraintLayout intelligentAudioContainer = ViewBindings.findChildViewById(rootView, id);
            if (intelligentAudioContainer == null) {
                break missingId;
            }

            id = R.id.ivCancelUpdate;
            AppCompatImageView ivCancelUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelUpdate == null) {
                break missingId;
            }

            id = R.id.ivDetailIcon;
            AppCompatImageView ivDetailIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailIcon == null) {
                break missingId;
            }

            id = R.id.ivDetailSubscribeIcon;
            AppCompatImageView ivDetailSubscribeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailSubscribeIcon == null) {
                break missingId;
            }

            id = R.id.ivFreeTaskIcon;
            BLImageView ivFreeTaskIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeTaskIcon == null) {
                break missingId;
            }

            id = R.id.ivGuideIcon;
            AppCompatImageView ivGuideIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideIcon == null) {
                break missingId;
            }

            id = R.id.ivImageUploadIcon;
            AppCompatImageView ivImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivImageUploadIcon == null) {
                break missingId;
            }

            id = R.id.ivImageUploadLoading;
            AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivImageUploadLoading == null) {
                break missingId;
            }

            id = R.id.ivIntelligentAudioIcon;
            BLImageView ivIntelligentAudioIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIntelligentAudioIcon == null) {
                break missingId;
            }

            id = R.id.ivIntelligentAudioNewTag;
            AppCompatImageView ivIntelligentAudioNewTag = ViewBindings.findChildViewById(rootView, id);
            if (ivIntelligentAudioNewTag == null) {
                break missingId;
            }

            id = R.id.ivSelectCameraControlPreview;
            BLImageView ivSelectCameraControlPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectCameraControlPreview == null) {
                break missingId;
            }

            id = R.id.referenceToVideoContainer;
            ConstraintLayout referenceToVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (referenceToVideoContainer == null) {
                break missingId;
            }

            id = R.id.sceneContainer;
            ReferVideoImgUpload sceneContainer = ViewBindings.findChildViewById(rootView, id);
            if (sceneContainer == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.secondSubjectContainer;
            ReferVideoImgUpload secondSubjectContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondSubjectContainer == null) {
                break missingId;
            }

            // Because space is typed as View, any view class with this id passes; only its absence
            // fails.
            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.styleContainer;
            ReferVideoImgUpload styleContainer = ViewBindings.findChildViewById(rootView, id);
            if (styleContainer == null) {
                break missingId;
            }

            id = R.id.subjectUploadContainer;
            BLLinearLayout subjectUploadContainer = ViewBindings.findChildViewById(rootView, id);
            if (subjectUploadContainer == null) {
                break missingId;
            }

            id = R.id.switchFreeTask;
            SwitchCompat switchFreeTask = ViewBindings.findChildViewById(rootView, id);
            if (switchFreeTask == null) {
                break missingId;
            }

            id = R.id.switchIntelligentAudio;
            SwitchCompat switchIntelligentAudio = ViewBindings.findChildViewById(rootView, id);
            if (switchIntelligentAudio == null) {
                break missingId;
            }

            id = R.id.tvAiTip;
            TextView tvAiTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAiTip == null) {
                break missingId;
            }

            id = R.id.tvAiTip2;
            TextView tvAiTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAiTip2 == null) {
                break missingId;
            }

            id = R.id.tvCreativeWizard;
            BLTextView tvCreativeWizard = ViewBindings.findChildViewById(rootView, id);
            if (tvCreativeWizard == null) {
                break missingId;
            }

            id = R.id.tvDescModelTitle;
            TextView tvDescModelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDescModelTitle == null) {
                break missingId;
            }

            id = R.id.tvImageUploadText;
            TextView tvImageUploadText = ViewBindings.findChildViewById(rootView, id);
            if (tvImageUploadText == null) {
                break missingId;
            }

            id = R.id.tvImgUpdateTips;
            TextView tvImgUpdateTips = ViewBindings.findChildViewById(rootView, id);
            if (tvImgUpdateTips == null) {
                break missingId;
            }

            id = R.id.tvIntelligentAudioTitle;
            TextView tvIntelligentAudioTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntelligentAudioTitle == null) {
                break missingId;
            }

            id = R.id.tvLimitedTimeTag;
            BLTextView tvLimitedTimeTag = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitedTimeTag == null) {
                break missingId;
            }

            id = R.id.tvMyPrompt;
            BLTextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvMyPrompt == null) {
                break missingId;
            }

            id = R.id.tvSelectCameraControlTitle;
            TextView tvSelectCameraControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCameraControlTitle == null) {
                break missingId;
            }

            id = R.id.tvSelectTaskControlTitle;
            TextView tvSelectTaskControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTaskControlTitle == null) {
                break missingId;
            }

            id = R.id.tvUploadImageTitle;
            AppCompatTextView tvUploadImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadImageTitle == null) {
                break missingId;
            }

            id = R.id.tvUploadSubjectTitle;
            TextView tvUploadSubjectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadSubjectTitle == null) {
                break missingId;
            }

            id = R.id.uploadImageContainer;
            LinearLayoutCompat uploadImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (uploadImageContainer == null) {
                break missingId;
            }

            // Last lookup. When it succeeds, the block falls through to the constructor, so every
            // break above lands after the return.
            id = R.id.vBackgroundMask;
            View vBackgroundMask = ViewBindings.findChildViewById(rootView, id);
            if (vBackgroundMask == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null. The argument order must match the
            // constructor's parameter order; with many adjacent TextView parameters, a swapped
            // pair would still compile.
            return new FragmentReferenceToVideoBinding((ConstraintLayout) rootView, callMeasureContainer,
                    createDescContainer, binding_createNowLayout, etCreativityDescLayout,
                    firstSubjectContainer, freeTaskContainer, imageUploadLoadingContainer,
                    intelligentAudioContainer, ivCancelUpdate, ivDetailIcon, ivDetailSubscribeIcon,
                    ivFreeTaskIcon, ivGuideIcon, ivImageUploadIcon, ivImageUploadLoading,
                    ivIntelligentAudioIcon, ivIntelligentAudioNewTag, ivSelectCameraControlPreview,
                    referenceToVideoContainer, sceneContainer, scrollView, secondSubjectContainer,
                    space, styleContainer, subjectUploadContainer, switchFreeTask,
                    switchIntelligentAudio, tvAiTip, tvAiTip2, tvCreativeWizard, tvDescModelTitle,
                    tvImageUploadText, tvImgUpdateTips, tvIntelligentAudioTitle, tvLimitedTimeTag,
                    tvMyPrompt, tvSelectCameraControlTitle, tvSelectTaskControlTitle,
                    tvUploadImageTitle, tvUploadSubjectTitle, uploadImageContainer, vBackgroundMask);
        }
        // Reached only through a break, with id holding the lookup that failed. For example, if
        // scrollView is missing, every earlier lookup succeeded, id is R.id.scrollView, and the
        // name has the form package:id/scrollView. getResourceName throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message is the fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
