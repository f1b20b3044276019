/*
 * Binds the upload layout to fifteen typed child views plus its BLConstraintLayout root. The
 * children are several text and image views, an AnimatedWebpImageView, a PlayerBox, a VeilLayout
 * and four containers. inflate creates the view tree and passes its root to bind. bind resolves
 * the children one by one and builds the binding only after the last lookup succeeds. The root is
 * cast only in that final constructor call. Callers reach the views through the public final
 * fields and the root through getRoot.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.skydoves.androidveil.VeilLayout;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.create.video.R;
import com.ws.libs.media.player.PlayerBox;

/**
 * Only rootView is private; getRoot returns it typed as BLConstraintLayout rather than plain View.
 */
public final class VideoUploadBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deleteBtnText;

  @NonNull
  public final LinearLayoutCompat imageUploadDefaultContainer;

  @NonNull
  public final BLConstraintLayout imageUploadLoadingContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImageUploadIcon;

  @NonNull
  public final BLImageView ivImageUploadLeftBg;

  @NonNull
  public final ImageView ivImageUploadLeftPreview;

  @NonNull
  public final AnimatedWebpImageView ivImageUploadLoading;

  @NonNull
  public final BLLinearLayout llImageUploadLeftBottomButtons;

  @NonNull
  public final PlayerBox playerView;

  @NonNull
  public final AppCompatTextView replaceBtnText;

  @NonNull
  public final TextView tvImageUploadText;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final ConstraintLayout vImageUploadUploadedContainer;

  @NonNull
  public final VeilLayout veilLayout;

  /**
   * Private, so bind is the only way to create a binding. It stores the references without
   * checking them and relies on bind having already rejected any null.
   */
  private VideoUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatTextView deleteBtnText,
      @NonNull LinearLayoutCompat imageUploadDefaultContainer,
      @NonNull BLConstraintLayout imageUploadLoadingContainer,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImageUploadIcon,
      @NonNull BLImageView ivImageUploadLeftBg, @NonNull ImageView ivImageUploadLeftPreview,
      @NonNull AnimatedWebpImageView ivImageUploadLoading,
      @NonNull BLLinearLayout llImageUploadLeftBottomButtons, @NonNull PlayerBox playerView,
      @NonNull AppCompatTextView replaceBtnText, @NonNull TextView tvImageUploadText,
      @NonNull TextView tvUploading, @NonNull ConstraintLayout vImageUploadUploadedContainer,
      @NonNull VeilLayout veilLayout) {
    this.rootView = rootView;
    this.deleteBtnText = deleteBtnText;
    this.imageUploadDefaultContainer = imageUploadDefaultContainer;
    this.imageUploadLoadingContainer = imageUploadLoadingContainer;
    this.ivClose = ivClose;
    this.ivImageUploadIcon = ivImageUploadIcon;
    this.ivImageUploadLeftBg = ivImageUploadLeftBg;
    this.ivImageUploadLeftPreview = ivImageUploadLeftPreview;
    this.ivImageUploadLoading = ivImageUploadLoading;
    this.llImageUploadLeftBottomButtons = llImageUploadLeftBottomButtons;
    this.playerView = playerView;
    this.replaceBtnText = replaceBtnText;
    this.tvImageUploadText = tvImageUploadText;
    this.tvUploading = tvUploading;
    this.vImageUploadUploadedContainer = vImageUploadUploadedContainer;
    this.veilLayout = veilLayout;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, and attaching is left to the addView below.
    // Passing parent only affects which layout params the inflater generates. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUploadBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it.
    int id;
    // The root is never cast before the lookups, so all fifteen children are checked before a
    // wrong root type could fail. Stopping at the first null means later ids are never looked up
    // on a failing call.
    missingId: {
      id = R.id.deleteBtnText;
      // findChildViewById searches below the root, and the assignment casts its generic result. A
      // view with this id but another type throws ClassCastException rather than taking the
      // missing-id path.
      AppCompatTextView deleteBtnText = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnText == null) {
        break missingId;
      }

      id = R.id.imageUploadDefaultContainer;
      LinearLayoutCompat imageUploadDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadDefaultContainer == null) {
        break missingId;
      }

      id = R.id.imageUploadLoadingContainer;
      BLConstraintLayout imageUploadLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadLoadingContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImageUploadIcon;
      AppCompatImageView ivImageUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadIcon == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftBg;
      BLImageView ivImageUploadLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftBg == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLeftPreview;
      ImageView ivImageUploadLeftPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLeftPreview == null) {
        break missingId;
      }

      id = R.id.ivImageUploadLoading;
      AnimatedWebpImageView ivImageUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUploadLoading == null) {
        break missingId;
      }

      id = R.id.llImageUploadLeftBottomButtons;
      BLLinearLayout llImageUploadLeftBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llImageUploadLeftBottomButtons == null) {
        break missingId;
      }

      id = R.id.playerView;
      // PlayerBox and VeilLayout are library view types. The layout must declare these ids on
      // views of exactly these types or subclasses, or the cast in the assignment throws.
      PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.replaceBtnText;
      AppCompatTextView replaceBtnText = ViewBindings.findChildViewById(rootView, id);
      if (replaceBtnText == null) {
        break missingId;
      }

      id = R.id.tvImageUploadText;
      TextView tvImageUploadText = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadText == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.vImageUploadUploadedContainer;
      ConstraintLayout vImageUploadUploadedContainer = ViewBindings.findChildViewById(rootView, id);
      if (vImageUploadUploadedContainer == null) {
        break missingId;
      }

      id = R.id.veilLayout;
      VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout == null) {
        break missingId;
      }

      // The root cast happens here, after every child was found. A root that is not a
      // BLConstraintLayout therefore fails with ClassCastException only once all lookups have
      // passed.
      return new VideoUploadBinding((BLConstraintLayout) rootView, deleteBtnText,
          imageUploadDefaultContainer, imageUploadLoadingContainer, ivClose, ivImageUploadIcon,
          ivImageUploadLeftBg, ivImageUploadLeftPreview, ivImageUploadLoading,
          llImageUploadLeftBottomButtons, playerView, replaceBtnText, tvImageUploadText, tvUploading,
          vImageUploadUploadedContainer, veilLayout);
    }
    // id holds the first failing lookup. For example, if playerView and veilLayout are both
    // missing, id was set to R.id.playerView when that lookup failed and the break skipped the
    // rest. The message then reads "Missing required view with ID: " followed by playerView's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
