/*
 * Binds the points-details layout to typed fields. inflate builds the view tree, and bind resolves
 * three BLView dividers and six AppCompatTextViews under the root. bind then hands them, with the
 * root, to the private constructor. The root BLConstraintLayout is stored twice: as the private
 * rootView that getRoot returns, and as the public pointsDetailsContainer. Lookups are
 * all-or-nothing: the first absent child aborts bind with an exception, so callers get either
 * every field non-null or no binding.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.melremex.ai.module.create.video.R;

/**
 * Every view field is final and non-null once the constructor has run; bind is the only caller of
 * that constructor.
 */
public final class LayoutVideoPointsDetailsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout pointsDetailsContainer;

  /**
   * bind requires all three dividers, so removing any of them from the layout makes every bind
   * call throw.
   */
  @NonNull
  public final BLView pointsDetailsDivider0;

  @NonNull
  public final BLView pointsDetailsDivider2;

  @NonNull
  public final BLView pointsDetailsDivider3;

  @NonNull
  public final AppCompatTextView tvModelNameLabel;

  @NonNull
  public final AppCompatTextView tvModelPoints;

  @NonNull
  public final AppCompatTextView tvPhotoConfig;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsConsumeDetails;

  @NonNull
  public final AppCompatTextView tvVideoConfigLabel;

  private LayoutVideoPointsDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout pointsDetailsContainer, @NonNull BLView pointsDetailsDivider0,
      @NonNull BLView pointsDetailsDivider2, @NonNull BLView pointsDetailsDivider3,
      @NonNull AppCompatTextView tvModelNameLabel, @NonNull AppCompatTextView tvModelPoints,
      @NonNull AppCompatTextView tvPhotoConfig, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsConsumeDetails,
      @NonNull AppCompatTextView tvVideoConfigLabel) {
    this.rootView = rootView;
    this.pointsDetailsContainer = pointsDetailsContainer;
    this.pointsDetailsDivider0 = pointsDetailsDivider0;
    this.pointsDetailsDivider2 = pointsDetailsDivider2;
    this.pointsDetailsDivider3 = pointsDetailsDivider3;
    this.tvModelNameLabel = tvModelNameLabel;
    this.tvModelPoints = tvModelPoints;
    this.tvPhotoConfig = tvPhotoConfig;
    this.tvPoints = tvPoints;
    this.tvPointsConsumeDetails = tvPointsConsumeDetails;
    this.tvVideoConfigLabel = tvVideoConfigLabel;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false, so the inflater never attaches. Attaching happens
    // only through the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_points_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPointsDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it.
    int id;
    missingId: {
      // The root is cast first, so a layout whose top view is not a BLConstraintLayout fails with
      // ClassCastException before any child is checked.
      BLConstraintLayout pointsDetailsContainer = (BLConstraintLayout) rootView;

      id = R.id.pointsDetailsDivider0;
      // findChildViewById returns null when no view below the root carries the id. If a view of
      // the wrong type carries it, the implicit cast in this assignment throws ClassCastException
      // instead.
      BLView pointsDetailsDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider0 == null) {
        break missingId;
      }

      id = R.id.pointsDetailsDivider2;
      BLView pointsDetailsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider2 == null) {
        break missingId;
      }

      id = R.id.pointsDetailsDivider3;
      BLView pointsDetailsDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider3 == null) {
        break missingId;
      }

      id = R.id.tvModelNameLabel;
      AppCompatTextView tvModelNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameLabel == null) {
        break missingId;
      }

      id = R.id.tvModelPoints;
      AppCompatTextView tvModelPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPoints == null) {
        break missingId;
      }

      id = R.id.tvPhotoConfig;
      AppCompatTextView tvPhotoConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoConfig == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPointsConsumeDetails;
      AppCompatTextView tvPointsConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvVideoConfigLabel;
      AppCompatTextView tvVideoConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConfigLabel == null) {
        break missingId;
      }

      // The root is cast again here and passed alongside pointsDetailsContainer, so getRoot() and
      // pointsDetailsContainer return the identical view.
      return new LayoutVideoPointsDetailsBinding((BLConstraintLayout) rootView, pointsDetailsContainer,
          pointsDetailsDivider0, pointsDetailsDivider2, pointsDetailsDivider3, tvModelNameLabel,
          tvModelPoints, tvPhotoConfig, tvPoints, tvPointsConsumeDetails, tvVideoConfigLabel);
    }
    // This line is reached only through a break, with id set to the first missing child in lookup
    // order. For example, if tvPoints and tvVideoConfigLabel are both missing, only tvPoints is
    // named. getResourceName supplies the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
