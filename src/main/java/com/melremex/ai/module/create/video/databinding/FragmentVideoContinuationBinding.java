/*
 * Holds direct references to the views of the video-continuation fragment layout, so callers do
 * not have to look them up again. Either inflate overload inflates that layout and hands its root
 * to bind. bind finds each required child by id, wraps the create-now container in its own
 * LayoutCreateNowVideoContinueBinding, and passes everything to the private constructor. Since
 * bind rejects every null lookup, all public fields are final and non-null once an instance
 * exists.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;
import com.melremex.ai.module.create.video.R;
import com.melremex.ai.module.create.video.widget.appbar.CustomAppBar;
import com.melremex.ai.module.create.video.widget.upload.VideoUpload;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoContinuationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a nested binding rather than a raw View, so the children of the included create-now
   * layout are reached through it.
   */
  @NonNull
  public final LayoutCreateNowVideoContinueBinding btnCreateNowContainer;

  @NonNull
  public final ConstraintLayout createDescContainer;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  @NonNull
  public final AppCompatImageView ivImage2videoBottomTipIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final BLTextView tvCreativeWizard;

  @NonNull
  public final TextView tvDescModelTitle;

  @NonNull
  public final TextView tvImage2videoBottomTip;

  @NonNull
  public final BLTextView tvMyPrompt;

  @NonNull
  public final View vBackgroundMask;

  @NonNull
  public final CustomAppBar videoContinuationToolbar;

  @NonNull
  public final TextView videoImageTitle;

  @NonNull
  public final VideoUpload videoUpload;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null; the constructor only stores them.
   */
  private FragmentVideoContinuationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCreateNowVideoContinueBinding btnCreateNowContainer,
      @NonNull ConstraintLayout createDescContainer,
      @NonNull CommonEditTextLayout etCreativityDescLayout,
      @NonNull AppCompatImageView ivImage2videoBottomTipIcon, @NonNull NestedScrollView scrollView,
      @NonNull View space, @NonNull BLTextView tvCreativeWizard, @NonNull TextView tvDescModelTitle,
      @NonNull TextView tvImage2videoBottomTip, @NonNull BLTextView tvMyPrompt,
      @NonNull View vBackgroundMask, @NonNull CustomAppBar videoContinuationToolbar,
      @NonNull TextView videoImageTitle, @NonNull VideoUpload videoUpload) {
    this.rootView = rootView;
    this.btnCreateNowContainer = btnCreateNowContainer;
    this.createDescContainer = createDescContainer;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.ivImage2videoBottomTipIcon = ivImage2videoBottomTipIcon;
    this.scrollView = scrollView;
    this.space = space;
    this.tvCreativeWizard = tvCreativeWizard;
    this.tvDescModelTitle = tvDescModelTitle;
    this.tvImage2videoBottomTip = tvImage2videoBottomTip;
    this.tvMyPrompt = tvMyPrompt;
    this.vBackgroundMask = vBackgroundMask;
    this.videoContinuationToolbar = videoContinuationToolbar;
    this.videoImageTitle = videoImageTitle;
    this.videoUpload = videoUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoContinuationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the layout's root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoContinuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; LayoutInflater would otherwise return the parent instead of the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_video_continuation, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoContinuationBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; a successful
    // pass always leaves through the return at its end.
    missingId: {
      id = R.id.btnCreateNowContainer;
      // Lookups run in a fixed order and stop at the first missing view, so only one id is
      // reported even if several views are absent.
      View btnCreateNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNowContainer == null) {
        break missingId;
      }
      // Binds the included container's own children; this happens only after the container itself
      // was found.
      LayoutCreateNowVideoContinueBinding binding_btnCreateNowContainer = LayoutCreateNowVideoContinueBinding.bind(btnCreateNowContainer);

      id = R.id.createDescContainer;
      ConstraintLayout createDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (createDescContainer == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      id = R.id.ivImage2videoBottomTipIcon;
      AppCompatImageView ivImage2videoBottomTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2videoBottomTipIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      id = R.id.tvImage2videoBottomTip;
      TextView tvImage2videoBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImage2videoBottomTip == null) {
        break missingId;
      }

      id = R.id.tvMyPrompt;
      BLTextView tvMyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPrompt == null) {
        break missingId;
      }

      id = R.id.vBackgroundMask;
      View vBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundMask == null) {
        break missingId;
      }

      id = R.id.videoContinuationToolbar;
      CustomAppBar videoContinuationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoContinuationToolbar == null) {
        break missingId;
      }

      id = R.id.videoImageTitle;
      TextView videoImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoImageTitle == null) {
        break missingId;
      }

      id = R.id.videoUpload;
      VideoUpload videoUpload = ViewBindings.findChildViewById(rootView, id);
      if (videoUpload == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVideoContinuationBinding((ConstraintLayout) rootView,
          binding_btnCreateNowContainer, createDescContainer, etCreativityDescLayout,
          ivImage2videoBottomTipIcon, scrollView, space, tvCreativeWizard, tvDescModelTitle,
          tvImage2videoBottomTip, tvMyPrompt, vBackgroundMask, videoContinuationToolbar,
          videoImageTitle, videoUpload);
    }
    // Converts the numeric id into its package:type/entry resource name. For example, a missing
    // scrollView gives a name ending in id/scrollView, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so no partially filled binding ever reaches the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
