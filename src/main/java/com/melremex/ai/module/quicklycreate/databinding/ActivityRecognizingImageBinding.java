/*
 * Wraps the activity_recognizing_image layout, whose root is a ConstraintLayout, in typed, final
 * view references. Either inflate overload inflates the layout and hands its root to bind, which
 * finds eighteen required children one by one and passes them to the private constructor. The
 * first child that cannot be found ends binding with a NullPointerException that carries that id's
 * resource name. Nothing here sets listeners or state; the binding only holds references for the
 * caller to use.
 */
package com.melremex.ai.module.quicklycreate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.quicklycreate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRecognizingImageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnClear;

  @NonNull
  public final BLTextView btnReUpload;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ConstraintLayout clErr;

  @NonNull
  public final AppCompatImageView ivCancelUploading;

  @NonNull
  public final AppCompatImageView ivErr;

  @NonNull
  public final AppCompatImageView ivIdentifiedPicture;

  @NonNull
  public final AppCompatImageView ivOriginalPicture;

  /**
   * Typed as the common module's AnimatedWebpImageView, so the layout must declare that class
   * under this id for bind's cast to succeed.
   */
  @NonNull
  public final AnimatedWebpImageView ivUploading;

  @NonNull
  public final ConstraintLayout llLoading;

  @NonNull
  public final LinearLayout llPictureContainer;

  @NonNull
  public final BLView maskView;

  @NonNull
  public final RecyclerView rvRecognizingImageType;

  /**
   * Typed as the common module's CommonToolbarLayout, so bind casts to that class and fails if the
   * layout uses a different view under this id.
   */
  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final AppCompatTextView tvErr;

  @NonNull
  public final BLTextView tvIdentifiedPictureTitle;

  @NonNull
  public final BLTextView tvOrginalPictureTitle;

  @NonNull
  public final AppCompatTextView tvUploading;

  /**
   * Only bind calls this, after confirming that each of the eighteen views is non-null; the order
   * of parameters matches the order of the lookups.
   */
  private ActivityRecognizingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnClear, @NonNull BLTextView btnReUpload, @NonNull Button btnSure,
      @NonNull ConstraintLayout clErr, @NonNull AppCompatImageView ivCancelUploading,
      @NonNull AppCompatImageView ivErr, @NonNull AppCompatImageView ivIdentifiedPicture,
      @NonNull AppCompatImageView ivOriginalPicture, @NonNull AnimatedWebpImageView ivUploading,
      @NonNull ConstraintLayout llLoading, @NonNull LinearLayout llPictureContainer,
      @NonNull BLView maskView, @NonNull RecyclerView rvRecognizingImageType,
      @NonNull CommonToolbarLayout toolbar, @NonNull AppCompatTextView tvErr,
      @NonNull BLTextView tvIdentifiedPictureTitle, @NonNull BLTextView tvOrginalPictureTitle,
      @NonNull AppCompatTextView tvUploading) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnReUpload = btnReUpload;
    this.btnSure = btnSure;
    this.clErr = clErr;
    this.ivCancelUploading = ivCancelUploading;
    this.ivErr = ivErr;
    this.ivIdentifiedPicture = ivIdentifiedPicture;
    this.ivOriginalPicture = ivOriginalPicture;
    this.ivUploading = ivUploading;
    this.llLoading = llLoading;
    this.llPictureContainer = llPictureContainer;
    this.maskView = maskView;
    this.rvRecognizingImageType = rvRecognizingImageType;
    this.toolbar = toolbar;
    this.tvErr = tvErr;
    this.tvIdentifiedPictureTitle = tvIdentifiedPictureTitle;
    this.tvOrginalPictureTitle = tvOrginalPictureTitle;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root layout attributes that depend on a container stay unapplied
   * until the caller adds the view.
   */
  @NonNull
  public static ActivityRecognizingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecognizingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout parameters for
    // the root without attaching it, and it keeps the returned view as the root itself.
    View root = inflater.inflate(R.layout.activity_recognizing_image, parent, false);
    // addView keeps the layout parameters made during inflation; a true attachToParent with a null
    // parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecognizingImageBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it still holds the id that was not found.
    int id;
    // A break from any check skips the constructor call and jumps to the error lines after the
    // block.
    missingId: {
      id = R.id.btnClear;
      // The lookup searches the children of rootView; a match of the wrong class raises
      // ClassCastException at this assignment rather than reaching the null check.
      BLTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnReUpload;
      BLTextView btnReUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnReUpload == null) {
        break missingId;
      }

      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.clErr;
      // clErr and llLoading are nested ConstraintLayouts found below the root, not the root
      // itself.
      ConstraintLayout clErr = ViewBindings.findChildViewById(rootView, id);
      if (clErr == null) {
        break missingId;
      }

      id = R.id.ivCancelUploading;
      AppCompatImageView ivCancelUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUploading == null) {
        break missingId;
      }

      id = R.id.ivErr;
      AppCompatImageView ivErr = ViewBindings.findChildViewById(rootView, id);
      if (ivErr == null) {
        break missingId;
      }

      id = R.id.ivIdentifiedPicture;
      AppCompatImageView ivIdentifiedPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentifiedPicture == null) {
        break missingId;
      }

      id = R.id.ivOriginalPicture;
      AppCompatImageView ivOriginalPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalPicture == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      AnimatedWebpImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.llLoading;
      ConstraintLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llPictureContainer;
      LinearLayout llPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPictureContainer == null) {
        break missingId;
      }

      id = R.id.maskView;
      // In this layout maskView is a BLView, while the other activity binding types its maskView
      // as a plain View; each binding follows its own layout.
      BLView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rvRecognizingImageType;
      RecyclerView rvRecognizingImageType = ViewBindings.findChildViewById(rootView, id);
      if (rvRecognizingImageType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErr;
      AppCompatTextView tvErr = ViewBindings.findChildViewById(rootView, id);
      if (tvErr == null) {
        break missingId;
      }

      id = R.id.tvIdentifiedPictureTitle;
      BLTextView tvIdentifiedPictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifiedPictureTitle == null) {
        break missingId;
      }

      id = R.id.tvOrginalPictureTitle;
      BLTextView tvOrginalPictureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrginalPictureTitle == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      AppCompatTextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityRecognizingImageBinding((ConstraintLayout) rootView, btnClear, btnReUpload,
          btnSure, clErr, ivCancelUploading, ivErr, ivIdentifiedPicture, ivOriginalPicture,
          ivUploading, llLoading, llPictureContainer, maskView, rvRecognizingImageType, toolbar,
          tvErr, tvIdentifiedPictureTitle, tvOrginalPictureTitle, tvUploading);
    }
    // Converts the failed id to its package:type/name form so the message points at the exact
    // entry, for example one ending in id/tvErr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
