/*
 * Wraps the layout_widget_upload_twin_image layout so callers get its root ConstraintLayout and 32
 * child views as typed, final fields instead of looking them up by ID. Either inflate overload
 * inflates the layout without attaching it, optionally adds the root to a parent, and hands the
 * root to bind. bind looks up each child by its R.id constant in a fixed order, and only when all
 * are found does it pass them to the private constructor, which just stores them. If any lookup
 * comes back null, no binding is made and a NullPointerException names the first missing ID.
 * Instances hold no other state, and each call to bind looks the views up again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.effect.R;
import com.melremex.ai.module.effect.widget.HistoryAssetView;
import com.ws.libs.common.widget.LoadingView;

/**
 * Implements androidx ViewBinding, whose getRoot contract is met by returning the root view that
 * was inflated or bound; the class is final and has no setters, so a binding's views never change
 * after creation.
 */
public final class LayoutWidgetUploadTwinImageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clImageLoading;

  @NonNull
  public final BLConstraintLayout clTwinImageLoading;

  @NonNull
  public final ConstraintLayout clTwinUploadImage;

  @NonNull
  public final BLConstraintLayout clTwinUploading;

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

  @NonNull
  public final FrameLayout flTwinDelete;

  @NonNull
  public final BLFrameLayout flTwinEmpty;

  @NonNull
  public final FrameLayout flTwinReplace;

  /**
   * Declared as plain View, so any view class under this ID is accepted, unlike the other fields,
   * whose concrete types are enforced by a cast when bind assigns the lookup result.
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
  public final AppCompatImageView ivCancelTwinImageLoading;

  @NonNull
  public final AppCompatImageView ivCancelTwinUploading;

  @NonNull
  public final AppCompatImageView ivCancelUploading;

  @NonNull
  public final LoadingView ivImageLoading;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatImageView ivTwinBlur;

  @NonNull
  public final LoadingView ivTwinImageLoading;

  @NonNull
  public final AppCompatImageView ivTwinUploadImage;

  @NonNull
  public final AnimatedWebpImageView ivTwinUploading;

  @NonNull
  public final AppCompatImageView ivUploadImage;

  @NonNull
  public final AnimatedWebpImageView ivUploading;

  @NonNull
  public final AppCompatTextView tvImageLoading;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTwinImageLoading;

  @NonNull
  public final AppCompatTextView tvTwinUploading;

  @NonNull
  public final AppCompatTextView tvUploading;

  /**
   * Private, so bind is the only way to create a binding; it performs no checks of its own and
   * relies on every argument being non-null and taken from this layout.
   */
  private LayoutWidgetUploadTwinImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clImageLoading, @NonNull BLConstraintLayout clTwinImageLoading,
      @NonNull ConstraintLayout clTwinUploadImage, @NonNull BLConstraintLayout clTwinUploading,
      @NonNull ConstraintLayout clUploadImage, @NonNull BLConstraintLayout clUploading,
      @NonNull FrameLayout flDelete, @NonNull BLFrameLayout flEmpty,
      @NonNull FrameLayout flReplace, @NonNull FrameLayout flTwinDelete,
      @NonNull BLFrameLayout flTwinEmpty, @NonNull FrameLayout flTwinReplace,
      @NonNull View guideView, @NonNull HistoryAssetView historyAssetView,
      @NonNull AppCompatImageView ivBlur, @NonNull AppCompatImageView ivCancelImageLoading,
      @NonNull AppCompatImageView ivCancelTwinImageLoading,
      @NonNull AppCompatImageView ivCancelTwinUploading,
      @NonNull AppCompatImageView ivCancelUploading, @NonNull LoadingView ivImageLoading,
      @NonNull AppCompatImageView ivSwitch, @NonNull AppCompatImageView ivTwinBlur,
      @NonNull LoadingView ivTwinImageLoading,
      @NonNull AppCompatImageView ivTwinUploadImage,
      @NonNull AnimatedWebpImageView ivTwinUploading,
      @NonNull AppCompatImageView ivUploadImage, @NonNull AnimatedWebpImageView ivUploading,
      @NonNull AppCompatTextView tvImageLoading, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTwinImageLoading, @NonNull AppCompatTextView tvTwinUploading,
      @NonNull AppCompatTextView tvUploading) {
    // Plain assignments in parameter order; nothing here touches the views, so construction has no
    // effect on the view hierarchy.
    this.rootView = rootView;
    this.clImageLoading = clImageLoading;
    this.clTwinImageLoading = clTwinImageLoading;
    this.clTwinUploadImage = clTwinUploadImage;
    this.clTwinUploading = clTwinUploading;
    this.clUploadImage = clUploadImage;
    this.clUploading = clUploading;
    this.flDelete = flDelete;
    this.flEmpty = flEmpty;
    this.flReplace = flReplace;
    this.flTwinDelete = flTwinDelete;
    this.flTwinEmpty = flTwinEmpty;
    this.flTwinReplace = flTwinReplace;
    this.guideView = guideView;
    this.historyAssetView = historyAssetView;
    this.ivBlur = ivBlur;
    this.ivCancelImageLoading = ivCancelImageLoading;
    this.ivCancelTwinImageLoading = ivCancelTwinImageLoading;
    this.ivCancelTwinUploading = ivCancelTwinUploading;
    this.ivCancelUploading = ivCancelUploading;
    this.ivImageLoading = ivImageLoading;
    this.ivSwitch = ivSwitch;
    this.ivTwinBlur = ivTwinBlur;
    this.ivTwinImageLoading = ivTwinImageLoading;
    this.ivTwinUploadImage = ivTwinUploadImage;
    this.ivTwinUploading = ivTwinUploading;
    this.ivUploadImage = ivUploadImage;
    this.ivUploading = ivUploading;
    this.tvImageLoading = tvImageLoading;
    this.tvTips = tvTips;
    this.tvTwinImageLoading = tvTwinImageLoading;
    this.tvTwinUploading = tvTwinUploading;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, which for inflate is the freshly inflated
    // layout root, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static LayoutWidgetUploadTwinImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout_ attributes into
    // LayoutParams, so the caller must supply layout params when adding the view later.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced directly for
   * addView; with false, passing a parent still helps, since the inflater uses it to build the
   * root's LayoutParams.
   */
  @NonNull
  public static LayoutWidgetUploadTwinImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // inflated view when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.layout_widget_upload_twin_image, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the LayoutParams generated from parent, giving the same end
      // state as inflating with attachToRoot true.
      parent.addView(root);
    }
    // If a child view is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate, but rootView must be a
   * ConstraintLayout or the cast in the final constructor call throws ClassCastException, which is
   * reached only once every lookup has succeeded.
   */
  @NonNull
  public static LayoutWidgetUploadTwinImageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the error path;
    // id is assigned before every lookup so that, after a break, it still holds the ID that
    // failed.
    missingId: {
      id = R.id.clImageLoading;
      // findChildViewById searches the children of rootView and their descendants, and its generic
      // return adds a cast on assignment, so a view of the wrong class under this ID throws
      // ClassCastException instead of returning null.
      BLConstraintLayout clImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (clImageLoading == null) {
        break missingId;
      }

      // For example, if clImageLoading is found but clTwinImageLoading is not, id stays
      // R.id.clTwinImageLoading at the break, the error names that ID, and none of the later views
      // are looked up.
      id = R.id.clTwinImageLoading;
      BLConstraintLayout clTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (clTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.clTwinUploadImage;
      ConstraintLayout clTwinUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (clTwinUploadImage == null) {
        break missingId;
      }

      id = R.id.clTwinUploading;
      BLConstraintLayout clTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (clTwinUploading == null) {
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

      id = R.id.flTwinDelete;
      FrameLayout flTwinDelete = ViewBindings.findChildViewById(rootView, id);
      if (flTwinDelete == null) {
        break missingId;
      }

      id = R.id.flTwinEmpty;
      BLFrameLayout flTwinEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flTwinEmpty == null) {
        break missingId;
      }

      id = R.id.flTwinReplace;
      FrameLayout flTwinReplace = ViewBindings.findChildViewById(rootView, id);
      if (flTwinReplace == null) {
        break missingId;
      }

      id = R.id.guideView;
      // No cast applies here since the local is typed View, so only the absence of the ID can fail
      // this step.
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

      id = R.id.ivCancelTwinImageLoading;
      AppCompatImageView ivCancelTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.ivCancelTwinUploading;
      AppCompatImageView ivCancelTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelTwinUploading == null) {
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

      id = R.id.ivSwitch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivTwinBlur;
      AppCompatImageView ivTwinBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinBlur == null) {
        break missingId;
      }

      id = R.id.ivTwinImageLoading;
      LoadingView ivTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.ivTwinUploadImage;
      AppCompatImageView ivTwinUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinUploadImage == null) {
        break missingId;
      }

      id = R.id.ivTwinUploading;
      AnimatedWebpImageView ivTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivTwinUploading == null) {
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

      id = R.id.tvTwinImageLoading;
      AppCompatTextView tvTwinImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvTwinImageLoading == null) {
        break missingId;
      }

      id = R.id.tvTwinUploading;
      AppCompatTextView tvTwinUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvTwinUploading == null) {
        break missingId;
      }

      // Last lookup; lookups run in the same order as the fields are declared, and that order
      // decides which ID is reported when several are missing.
      id = R.id.tvUploading;
      AppCompatTextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as the AppCompatImageView ones, so
      // reordering them here would still compile but put views in the wrong fields; the order must
      // match the constructor exactly.
      return new LayoutWidgetUploadTwinImageBinding((ConstraintLayout) rootView, clImageLoading,
          clTwinImageLoading, clTwinUploadImage, clTwinUploading, clUploadImage, clUploading,
          flDelete, flEmpty, flReplace, flTwinDelete, flTwinEmpty, flTwinReplace, guideView,
          historyAssetView, ivBlur, ivCancelImageLoading, ivCancelTwinImageLoading,
          ivCancelTwinUploading, ivCancelUploading, ivImageLoading, ivSwitch, ivTwinBlur,
          ivTwinImageLoading, ivTwinUploadImage, ivTwinUploading, ivUploadImage, ivUploading,
          tvImageLoading, tvTips, tvTwinImageLoading, tvTwinUploading, tvUploading);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers of inflate and bind see when the layout lacks a
    // required view, so code that catches failures here must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
