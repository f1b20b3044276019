/*
 * Binds the views of the layout_reference_to_video_img_upload layout to typed fields, with a
 * BLConstraintLayout as the root. The inflate methods inflate the layout, add it to a parent if
 * asked, and pass the root to bind. bind looks up fifteen children by id in declaration order and
 * builds the holder only if every one is found. The first absent id ends binding with a
 * NullPointerException naming it.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.create.video.R;

/**
 * Instances exist only through bind, because the constructor is private; all fields are final and
 * set once.
 */
public final class LayoutReferenceToVideoImgUploadBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout because bind casts the passed root to that type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout clDefaultUploadContainer;

  @NonNull
  public final BLLinearLayout imageUploadLoadingContainer;

  @NonNull
  public final AppCompatImageView ivCancelUpload;

  @NonNull
  public final BLImageView ivImageUploadBg;

  /**
   * Typed as a project widget, so the view with this id must be that widget, or the assignment of
   * its lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final AppCompatImageView ivImageUploadPreview;

  @NonNull
  public final AppCompatImageView ivUploadLogo;

  /**
   * Plain View type, so any view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View lineLeft;

  @NonNull
  public final BLConstraintLayout llBottomControlButtons;

  @NonNull
  public final AppCompatTextView tvDeleteBtn;

  @NonNull
  public final TextView tvEffectsTag;

  @NonNull
  public final BLTextView tvImageTag;

  @NonNull
  public final TextView tvImgUpdateTips;

  @NonNull
  public final BLTextView tvReplaceBtn;

  @NonNull
  public final BLTextView tvUploadText;

  /**
   * Called only from bind once each child has been found, so no field is ever null.
   */
  private LayoutReferenceToVideoImgUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout clDefaultUploadContainer,
      @NonNull BLLinearLayout imageUploadLoadingContainer,
      @NonNull AppCompatImageView ivCancelUpload, @NonNull BLImageView ivImageUploadBg,
      @NonNull AnimatedWebpImageView ivImageUploadLoading,
      @NonNull AppCompatImageView ivImageUploadPreview, @NonNull AppCompatImageView ivUploadLogo,
      @NonNull View lineLeft, @NonNull BLConstraintLayout llBottomControlButtons,
      @NonNull AppCompatTextView tvDeleteBtn, @NonNull TextView tvEffectsTag,
      @NonNull BLTextView tvImageTag, @NonNull TextView tvImgUpdateTips,
      @NonNull BLTextView tvReplaceBtn, @NonNull BLTextView tvUploadText) {
    this.rootView = rootView;
    this.clDefaultUploadContainer = clDefaultUploadContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivCancelUpload = ivCancelUpload;
    this.ivImageUploadBg = ivImageUploadBg;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.ivImageUploadPreview = ivImageUploadPreview;
    this.ivUploadLogo = ivUploadLogo;
    this.lineLeft = lineLeft;
    this.llBottomControlButtons = llBottomControlButtons;
    this.tvDeleteBtn = tvDeleteBtn;
    this.tvEffectsTag = tvEffectsTag;
    this.tvImageTag = tvImageTag;
    this.tvImgUpdateTips = tvImgUpdateTips;
    this.tvReplaceBtn = tvReplaceBtn;
    this.tvUploadText = tvUploadText;
  }

  /**
   * Returns the root exactly as bind received it.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LayoutReferenceToVideoImgUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself, so the binding always wraps the
   * layout's root and not the parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static LayoutReferenceToVideoImgUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reference_to_video_img_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child in the order of the fields. With two absent ids, for example tvDeleteBtn and
   * tvUploadText, only tvDeleteBtn is reported.
   */
  @NonNull
  public static LayoutReferenceToVideoImgUploadBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.clDefaultUploadContainer;
      BLLinearLayout clDefaultUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultUploadContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      BLLinearLayout imageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivCancelUpload;
      AppCompatImageView ivCancelUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUpload == null) {
        break missingId;
      }

      id = R.id.ivImageUploadBg;
      BLImageView ivImageUploadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.ivImageUploadPreview;
      AppCompatImageView ivImageUploadPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadPreview == null) {
        break missingId;
      }

      id = R.id.ivUploadLogo;
      AppCompatImageView ivUploadLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLogo == null) {
        break missingId;
      }

      id = R.id.lineLeft;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.llBottomControlButtons;
      BLConstraintLayout llBottomControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControlButtons == null) {
        break missingId;
      }

      id = R.id.tvDeleteBtn;
      AppCompatTextView tvDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tvEffectsTag;
      TextView tvEffectsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsTag == null) {
        break missingId;
      }

      id = R.id.tvImageTag;
      BLTextView tvImageTag = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTag == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      id = R.id.tvReplaceBtn;
      BLTextView tvReplaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceBtn == null) {
        break missingId;
      }

      id = R.id.tvUploadText;
      BLTextView tvUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadText == null) {
        break missingId;
      }

      // A root of any type other than BLConstraintLayout clears every lookup and then fails at
      // this cast with ClassCastException.
      return new LayoutReferenceToVideoImgUploadBinding((BLConstraintLayout) rootView,
          clDefaultUploadContainer, imageUploadLoadingContainer, ivCancelUpload, ivImageUploadBg,
          ivImageUploadLoading, ivImageUploadPreview, ivUploadLogo, lineLeft, llBottomControlButtons,
          tvDeleteBtn, tvEffectsTag, tvImageTag, tvImgUpdateTips, tvReplaceBtn, tvUploadText);
    }
    // Only reached by a break, with id left at the failing lookup; its resource name, not its
    // number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException rather than a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
