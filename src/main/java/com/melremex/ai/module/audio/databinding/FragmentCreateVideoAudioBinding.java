/*
 * Binds the views of the fragment_create_video_audio layout, whose root is a NestedScrollView, to
 * typed final fields so callers reach them without their own lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each required descendant by id in
 * a fixed order and builds the binding only if every one is found; otherwise it throws, naming the
 * first id that was absent. The scrollView field is the root itself, not a separate child, so it
 * and getRoot() return the same object.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;

public final class FragmentCreateVideoAudioBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind passes the same object here and to
   * scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView aiTips;

  @NonNull
  public final BLConstraintLayout clUploadVideo;

  @NonNull
  public final ConstraintLayout clVideoUploading;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final BLImageView ivVideoPreview;

  @NonNull
  public final BLImageView ivVideoPreviewBg;

  @NonNull
  public final BLLinearLayout llReplaceDelete;

  /**
   * Found by id below the root, so it is a ConstraintLayout nested inside the NestedScrollView
   * root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so this field and getRoot() refer to
   * the same instance.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final View spaceUpload;

  @NonNull
  public final BLTextView tvCreativeWizard;

  @NonNull
  public final AppCompatTextView tvCreativityDesc;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final BLTextView tvMyPrompt;

  @NonNull
  public final AppCompatTextView tvPromptWords;

  @NonNull
  public final AppCompatTextView tvReplace;

  @NonNull
  public final AppCompatTextView tvUploadVideo;

  @NonNull
  public final AppCompatTextView tvUploadVideoTips;

  @NonNull
  public final TextView tvVideoUploading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * and passes the root twice, as rootView and as scrollView.
   */
  private FragmentCreateVideoAudioBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView aiTips, @NonNull BLConstraintLayout clUploadVideo,
      @NonNull ConstraintLayout clVideoUploading,
      @NonNull CommonEditTextLayout etCreativityDescLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AnimatedWebpImageView ivImageUploadLoading, @NonNull BLImageView ivVideoPreview,
      @NonNull BLImageView ivVideoPreviewBg, @NonNull BLLinearLayout llReplaceDelete,
      @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull View space, @NonNull View spaceUpload, @NonNull BLTextView tvCreativeWizard,
      @NonNull AppCompatTextView tvCreativityDesc, @NonNull AppCompatTextView tvDelete,
      @NonNull BLTextView tvMyPrompt, @NonNull AppCompatTextView tvPromptWords,
      @NonNull AppCompatTextView tvReplace, @NonNull AppCompatTextView tvUploadVideo,
      @NonNull AppCompatTextView tvUploadVideoTips, @NonNull TextView tvVideoUploading) {
    this.rootView = rootView;
    this.aiTips = aiTips;
    this.clUploadVideo = clUploadVideo;
    this.clVideoUploading = clVideoUploading;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.ivClose = ivClose;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivVideoPreview = ivVideoPreview;
    this.ivVideoPreviewBg = ivVideoPreviewBg;
    this.llReplaceDelete = llReplaceDelete;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.spaceUpload = spaceUpload;
    this.tvCreativeWizard = tvCreativeWizard;
    this.tvCreativityDesc = tvCreativityDesc;
    this.tvDelete = tvDelete;
    this.tvMyPrompt = tvMyPrompt;
    this.tvPromptWords = tvPromptWords;
    this.tvReplace = tvReplace;
    this.tvUploadVideo = tvUploadVideo;
    this.tvUploadVideoTips = tvUploadVideoTips;
    this.tvVideoUploading = tvVideoUploading;
  }

  /**
   * Returns the root that bind received; this is the view a caller attaches to a parent or hands
   * back to the framework, not any child field.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentCreateVideoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it directly;
   * true with a null parent fails with a NullPointerException.
   */
  @NonNull
  public static FragmentCreateVideoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent rather
    // than the layout root, and bind needs the root; the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_create_video_audio, parent, false);
    // Attaching by hand after inflating keeps the returned view as the layout root in both cases,
    // so bind sees the same view either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout. The lookups run in field order, and the cast of the
   * root to NestedScrollView happens midway, so a root of another type throws ClassCastException
   * once the earlier lookups succeed.
   */
  @NonNull
  public static FragmentCreateVideoAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup so that, on a break, id still names the view
      // that was not found. For example, if aiTips and clUploadVideo exist but clVideoUploading
      // does not, id holds R.id.clVideoUploading when the block exits.
      id = R.id.aiTips;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view has the id.
      AppCompatTextView aiTips = ViewBindings.findChildViewById(rootView, id);
      if (aiTips == null) {
        break missingId;
      }

      id = R.id.clUploadVideo;
      BLConstraintLayout clUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (clUploadVideo == null) {
        break missingId;
      }

      id = R.id.clVideoUploading;
      ConstraintLayout clVideoUploading = ViewBindings.findChildViewById(rootView, id);
      if (clVideoUploading == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivVideoPreview;
      BLImageView ivVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPreview == null) {
        break missingId;
      }

      id = R.id.ivVideoPreviewBg;
      BLImageView ivVideoPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPreviewBg == null) {
        break missingId;
      }

      id = R.id.llReplaceDelete;
      BLLinearLayout llReplaceDelete = ViewBindings.findChildViewById(rootView, id);
      if (llReplaceDelete == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root doubles as scrollView; there is no id lookup, so this step never breaks out of
      // the block.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The resource id is space_upload while the field is spaceUpload; a rename must update the
      // layout id and this reference together.
      id = R.id.space_upload;
      View spaceUpload = ViewBindings.findChildViewById(rootView, id);
      if (spaceUpload == null) {
        break missingId;
      }

      id = R.id.tvCreativeWizard;
      BLTextView tvCreativeWizard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativeWizard == null) {
        break missingId;
      }

      id = R.id.tvCreativityDesc;
      AppCompatTextView tvCreativityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativityDesc == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMyPrompt;
      BLTextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPrompt == null) {
        break missingId;
      }

      id = R.id.tvPromptWords;
      AppCompatTextView tvPromptWords = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptWords == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      AppCompatTextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tvUploadVideo;
      AppCompatTextView tvUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVideo == null) {
        break missingId;
      }

      id = R.id.tvUploadVideoTips;
      AppCompatTextView tvUploadVideoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVideoTips == null) {
        break missingId;
      }

      id = R.id.tvVideoUploading;
      TextView tvVideoUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUploading == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again to match the
      // constructor's NestedScrollView parameter.
      return new FragmentCreateVideoAudioBinding((NestedScrollView) rootView, aiTips, clUploadVideo,
          clVideoUploading, etCreativityDescLayout, ivClose, ivImageUploadLoading, ivVideoPreview,
          ivVideoPreviewBg, llReplaceDelete, rootLayout, scrollView, space, spaceUpload,
          tvCreativeWizard, tvCreativityDesc, tvDelete, tvMyPrompt, tvPromptWords, tvReplace,
          tvUploadVideo, tvUploadVideoTips, tvVideoUploading);
    }
    // getResourceName turns the numeric id into a readable name whose entry part is the id as
    // written in the layout, for example ending in id/clVideoUploading, so the message points at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
