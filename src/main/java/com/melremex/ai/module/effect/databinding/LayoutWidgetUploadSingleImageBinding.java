/*
 * Collects typed references to the seventeen child views of the layout_widget_upload_single_image
 * layout under a ConstraintLayout root. These include nested ConstraintLayout and FrameLayout
 * containers, image and text views, a LoadingView, an AnimatedWebpImageView and a
 * HistoryAssetView. inflate creates the tree and passes it to bind, which searches the root for
 * each id in the order the fields are declared. Construction happens only once all seventeen are
 * found, so code holding an instance can use every field without null checks.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.effect.R;
import com.melremex.ai.module.effect.widget.HistoryAssetView;
import com.ws.libs.common.widget.LoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWidgetUploadSingleImageBinding implements ViewBinding {
  /**
   * The root is not looked up by id; bind receives it and casts it, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clImageLoading;

  @NonNull
  public final ConstraintLayout clUploadImage;

  @NonNull
  public final BLConstraintLayout clUploading;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final BLFrameLayout flEmpty;

  @NonNull
  public final FrameLayout flReplace;

  /**
   * Declared as plain View, so whichever view class carries this id in the layout satisfies the
   * lookup without a cast failure.
   */
  @NonNull
  public final View guideView;

  @NonNull
  public final HistoryAssetView historyAssetView;

  @NonNull
  public final AppCompatImageView ivBlur;

  @NonNull
  public final AppCompatImageView ivCancelImageLoading;

  @NonNull
  public final AppCompatImageView ivCancelUploading;

  /**
   * Its type is LoadingView; bind's lookup casts to it, so the layout must declare that class
   * under this id.
   */
  @NonNull
  public final LoadingView ivImageLoading;

  @NonNull
  public final AppCompatImageView ivUploadImage;

  @NonNull
  public final AnimatedWebpImageView ivUploading;

  @NonNull
  public final AppCompatTextView tvImageLoading;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvUploading;

  /**
   * Takes the root and all seventeen views in field order. It is private, so only bind can call
   * it, after each lookup has passed.
   */
  private LayoutWidgetUploadSingleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clImageLoading, @NonNull ConstraintLayout clUploadImage,
      @NonNull BLConstraintLayout clUploading, @NonNull FrameLayout flDelete,
      @NonNull BLFrameLayout flEmpty, @NonNull FrameLayout flReplace, @NonNull View guideView,
      @NonNull HistoryAssetView historyAssetView, @NonNull AppCompatImageView ivBlur,
      @NonNull AppCompatImageView ivCancelImageLoading,
      @NonNull AppCompatImageView ivCancelUploading, @NonNull LoadingView ivImageLoading,
      @NonNull AppCompatImageView ivUploadImage, @NonNull AnimatedWebpImageView ivUploading,
      @NonNull AppCompatTextView tvImageLoading, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvUploading) {
    this.rootView = rootView;
    this.clImageLoading = clImageLoading;
    this.clUploadImage = clUploadImage;
    this.clUploading = clUploading;
    this.flDelete = flDelete;
    this.flEmpty = flEmpty;
    this.flReplace = flReplace;
    this.guideView = guideView;
    this.historyAssetView = historyAssetView;
    this.ivBlur = ivBlur;
    this.ivCancelImageLoading = ivCancelImageLoading;
    this.ivCancelUploading = ivCancelUploading;
    this.ivImageLoading = ivImageLoading;
    this.ivUploadImage = ivUploadImage;
    this.ivUploading = ivUploading;
    this.tvImageLoading = tvImageLoading;
    this.tvTips = tvTips;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetUploadSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller attaches getRoot() wherever the widget should
    // appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetUploadSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, since a true value would make inflate return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_widget_upload_single_image, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before any
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetUploadSingleImageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below overwrites id first, so when a check fails and breaks out, id holds
    // exactly that view's id. For instance, if all views exist except tvTips, fifteen lookups pass
    // and the message names tvTips.
    missingId: {
      id = R.id.clImageLoading;
      BLConstraintLayout clImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (clImageLoading == null) {
        break missingId;
      }

      id = R.id.clUploadImage;
      ConstraintLayout clUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (clUploadImage == null) {
        break missingId;
      }

      id = R.id.clUploading;
      BLConstraintLayout clUploading = ViewBindings.findChildViewById(rootView, id);
      if (clUploading == null) {
        break missingId;
      }

      id = R.id.flDelete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.flEmpty;
      BLFrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.flReplace;
      FrameLayout flReplace = ViewBindings.findChildViewById(rootView, id);
      if (flReplace == null) {
        break missingId;
      }

      id = R.id.guideView;
      // No class check applies beyond View, so only absence of the id can fail this step.
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.historyAssetView;
      HistoryAssetView historyAssetView = ViewBindings.findChildViewById(rootView, id);
      if (historyAssetView == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      AppCompatImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivCancelImageLoading;
      AppCompatImageView ivCancelImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelImageLoading == null) {
        break missingId;
      }

      id = R.id.ivCancelUploading;
      AppCompatImageView ivCancelUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUploading == null) {
        break missingId;
      }

      id = R.id.ivImageLoading;
      LoadingView ivImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLoading == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      AppCompatImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      AnimatedWebpImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.tvImageLoading;
      AppCompatTextView tvImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLoading == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      AppCompatTextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, after all
      // seventeen lookups have already run.
      return new LayoutWidgetUploadSingleImageBinding((ConstraintLayout) rootView, clImageLoading,
          clUploadImage, clUploading, flDelete, flEmpty, flReplace, guideView, historyAssetView,
          ivBlur, ivCancelImageLoading, ivCancelUploading, ivImageLoading, ivUploadImage,
          ivUploading, tvImageLoading, tvTips, tvUploading);
    }
    // Resolves the recorded id to its resource name, so the message says which view is absent
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
