/*
 * Holds typed references to the views of the layout_multi_frame_trans_effect layout: two thumbnail
 * images, a LinearLayout, a plain View, a RecyclerView and five text views. inflate creates the
 * tree from the layout resource and passes its root to bind. bind finds each of the ten children
 * by id in a fixed order, and only then calls the private constructor. Callers reach the children
 * through the public final fields and the ConstraintLayout root through getRoot. All fields are
 * set once, in the constructor.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLImageView;
import com.melremex.ai.module.effect.R;

import m0.ViewBinding;
import m0.ViewBindings;

public final class LayoutMultiFrameTransEffectBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivFirstThumbnail;

  @NonNull
  public final BLImageView ivLastThumbnail;

  @NonNull
  public final LinearLayout llPrompt;

  /**
   * Declared as a plain View, so any subtype-specific method needs a cast by the caller.
   */
  @NonNull
  public final View maxHeightView;

  @NonNull
  public final RecyclerView rvUploadImages;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final AppCompatTextView tvSubPrompt;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvUploadImageLabel;

  /**
   * Private, so an instance exists only after bind has found all ten children.
   */
  private LayoutMultiFrameTransEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivFirstThumbnail, @NonNull BLImageView ivLastThumbnail,
      @NonNull LinearLayout llPrompt, @NonNull View maxHeightView,
      @NonNull RecyclerView rvUploadImages, @NonNull AppCompatTextView tvPolicyTips,
      @NonNull AppCompatTextView tvPrompt, @NonNull AppCompatTextView tvSubPrompt,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvUploadImageLabel) {
    this.rootView = rootView;
    this.ivFirstThumbnail = ivFirstThumbnail;
    this.ivLastThumbnail = ivLastThumbnail;
    this.llPrompt = llPrompt;
    this.maxHeightView = maxHeightView;
    this.rvUploadImages = rvUploadImages;
    this.tvPolicyTips = tvPolicyTips;
    this.tvPrompt = tvPrompt;
    this.tvSubPrompt = tvSubPrompt;
    this.tvTips = tvTips;
    this.tvUploadImageLabel = tvUploadImageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiFrameTransEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiFrameTransEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params. The call
    // still returns the inflated root rather than the parent, and bind depends on that.
    View root = inflater.inflate(R.layout.layout_multi_frame_trans_effect, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiFrameTransEffectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first absent view, so only one missing id is
    // reported even if several are absent. Example: if both thumbnails and llPrompt are found but
    // maxHeightView is absent, id still holds R.id.maxHeightView when the break leaves the block.
    missingId: {
      id = R.id.ivFirstThumbnail;
      // The result goes into a typed local, so a view of another class under this id fails with
      // ClassCastException instead of being reported as missing.
      BLImageView ivFirstThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstThumbnail == null) {
        break missingId;
      }

      id = R.id.ivLastThumbnail;
      BLImageView ivLastThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLastThumbnail == null) {
        break missingId;
      }

      id = R.id.llPrompt;
      LinearLayout llPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llPrompt == null) {
        break missingId;
      }

      id = R.id.maxHeightView;
      View maxHeightView = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightView == null) {
        break missingId;
      }

      id = R.id.rvUploadImages;
      RecyclerView rvUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadImages == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvSubPrompt;
      AppCompatTextView tvSubPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPrompt == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUploadImageLabel;
      AppCompatTextView tvUploadImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImageLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new LayoutMultiFrameTransEffectBinding((ConstraintLayout) rootView, ivFirstThumbnail,
          ivLastThumbnail, llPrompt, maxHeightView, rvUploadImages, tvPolicyTips, tvPrompt,
          tvSubPrompt, tvTips, tvUploadImageLabel);
    }
    // getResourceName turns the id into its package:type/entry form, for example ending in
    // id/maxHeightView. It throws Resources.NotFoundException if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
