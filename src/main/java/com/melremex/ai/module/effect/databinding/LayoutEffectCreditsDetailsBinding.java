/*
 * Binds the layout_effect_credits_details layout, rooted in a BLConstraintLayout, to typed fields
 * for three BLView dividers and six text views. Both inflate overloads pass the new tree to bind,
 * which requires all nine children. bind builds the instance only after every lookup succeeds. A
 * missing child stops the lookups at that point and raises a NullPointerException carrying the
 * child's resource name, so a partly filled binding is never returned.
 */
package com.melremex.ai.module.effect.databinding;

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
import com.melremex.ai.module.effect.R;

/**
 * Fields are public and final, so callers read the views directly, and a binding always refers to
 * the tree it was built from.
 */
public final class LayoutEffectCreditsDetailsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView pointsDetailsDivider1;

  @NonNull
  public final BLView pointsDetailsDivider2;

  @NonNull
  public final BLView pointsDetailsDivider3;

  @NonNull
  public final AppCompatTextView tvPhotoConfig;

  @NonNull
  public final AppCompatTextView tvPhotoConfigLabel;

  @NonNull
  public final AppCompatTextView tvPhotoNum;

  @NonNull
  public final AppCompatTextView tvPhotoNumLabel;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsConsumeDetails;

  /**
   * Plain assignment with no checks; bind has already confirmed that each argument is present.
   */
  private LayoutEffectCreditsDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView pointsDetailsDivider1, @NonNull BLView pointsDetailsDivider2,
      @NonNull BLView pointsDetailsDivider3, @NonNull AppCompatTextView tvPhotoConfig,
      @NonNull AppCompatTextView tvPhotoConfigLabel, @NonNull AppCompatTextView tvPhotoNum,
      @NonNull AppCompatTextView tvPhotoNumLabel, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsConsumeDetails) {
    this.rootView = rootView;
    this.pointsDetailsDivider1 = pointsDetailsDivider1;
    this.pointsDetailsDivider2 = pointsDetailsDivider2;
    this.pointsDetailsDivider3 = pointsDetailsDivider3;
    this.tvPhotoConfig = tvPhotoConfig;
    this.tvPhotoConfigLabel = tvPhotoConfigLabel;
    this.tvPhotoNum = tvPhotoNum;
    this.tvPhotoNumLabel = tvPhotoNumLabel;
    this.tvPoints = tvPoints;
    this.tvPointsConsumeDetails = tvPointsConsumeDetails;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is created without container layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutEffectCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectCreditsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns this layout's root rather than parent; parent only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.layout_effect_credits_details, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly; bind then runs
    // on the attached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectCreditsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Nine lookups run in declaration order, with the three dividers checked before any text view;
    // if a divider and a text view are both absent, the error names the divider.
    missingId: {
      id = R.id.pointsDetailsDivider1;
      // The assignment casts to BLView, so the layout must use that class for this id or a
      // ClassCastException is raised here instead of the missing-view error.
      BLView pointsDetailsDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsDivider1 == null) {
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

      id = R.id.tvPhotoConfig;
      AppCompatTextView tvPhotoConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoConfig == null) {
        break missingId;
      }

      id = R.id.tvPhotoConfigLabel;
      AppCompatTextView tvPhotoConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoConfigLabel == null) {
        break missingId;
      }

      id = R.id.tvPhotoNum;
      AppCompatTextView tvPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.tvPhotoNumLabel;
      AppCompatTextView tvPhotoNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNumLabel == null) {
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

      // Assumes the layout root is a BLConstraintLayout; another root type fails this cast after
      // all nine children are found.
      return new LayoutEffectCreditsDetailsBinding((BLConstraintLayout) rootView,
          pointsDetailsDivider1, pointsDetailsDivider2, pointsDetailsDivider3, tvPhotoConfig,
          tvPhotoConfigLabel, tvPhotoNum, tvPhotoNumLabel, tvPoints, tvPointsConsumeDetails);
    }
    // If tvPoints is the only absent child, seven lookups pass, id holds R.id.tvPoints, and the
    // message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
