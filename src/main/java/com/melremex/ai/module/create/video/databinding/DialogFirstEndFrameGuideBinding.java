/*
 * Binds the dialog_first_end_frame_guide layout. Its BLConstraintLayout root holds a guide
 * container, a close button, a background image, a PlayerBox, a RoundedContainer, two text views
 * and a BLTextView action. bind checks the eight children one at a time in field order, leaves at
 * the first missing id and throws with its resource name. When all eight are found, the private
 * constructor stores them. Both inflate overloads produce the view tree and pass it to bind, so
 * any returned binding has all eight views non-null.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.RoundedContainer;
import com.melremex.ai.module.create.video.R;
import com.ws.libs.media.player.PlayerBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFirstEndFrameGuideBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clGuideContainer;

  @NonNull
  public final BLImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuideBg;

  @NonNull
  public final PlayerBox playerView;

  @NonNull
  public final RoundedContainer roundedContainer;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  @NonNull
  public final BLTextView tvTryItNow;

  /**
   * The argument order must match the return call in bind. tvGuideDesc and tvGuideTitle share the
   * TextView type, so swapping them there would still compile but bind each field to the other
   * view.
   */
  private DialogFirstEndFrameGuideBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clGuideContainer, @NonNull BLImageView ivClose,
      @NonNull AppCompatImageView ivGuideBg, @NonNull PlayerBox playerView,
      @NonNull RoundedContainer roundedContainer, @NonNull TextView tvGuideDesc,
      @NonNull TextView tvGuideTitle, @NonNull BLTextView tvTryItNow) {
    this.rootView = rootView;
    this.clGuideContainer = clGuideContainer;
    this.ivClose = ivClose;
    this.ivGuideBg = ivGuideBg;
    this.playerView = playerView;
    this.roundedContainer = roundedContainer;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
    this.tvTryItNow = tvTryItNow;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstEndFrameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstEndFrameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The root is attached by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_first_end_frame_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstEndFrameGuideBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.clGuideContainer;
      BLConstraintLayout clGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGuideContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      BLImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGuideBg;
      AppCompatImageView ivGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBg == null) {
        break missingId;
      }

      // The PlayerBox is found and stored like any other view; bind does nothing else with it.
      id = R.id.playerView;
      PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.roundedContainer;
      RoundedContainer roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      id = R.id.tvGuideDesc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvTryItNow;
      BLTextView tvTryItNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTryItNow == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned non-null. The root is cast rather than
      // searched, so a root that is not a BLConstraintLayout throws ClassCastException.
      return new DialogFirstEndFrameGuideBinding((BLConstraintLayout) rootView, clGuideContainer,
          ivClose, ivGuideBg, playerView, roundedContainer, tvGuideDesc, tvGuideTitle, tvTryItNow);
    }
    // For example, a layout missing only tvTryItNow passes the first seven checks, leaves id at
    // R.id.tvTryItNow, and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
