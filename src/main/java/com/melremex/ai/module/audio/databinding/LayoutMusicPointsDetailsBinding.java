/*
 * Binds the music points-details layout, a BLConstraintLayout holding three divider views and four
 * text views, to typed fields. inflate builds the tree from R.layout.layout_music_points_details
 * and hands its root to bind. bind finds each child by id in declaration order and stops at the
 * first one that is absent. Otherwise it passes all seven views to the private constructor.
 * Construction happens only after every lookup succeeds, so no field of an instance is null.
 */
package com.melremex.ai.module.audio.databinding;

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
import com.melremex.ai.module.audio.R;

public final class LayoutMusicPointsDetailsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a BLConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * The three dividers have separate ids, and each is looked up and required on its own; removing
   * any one of them from the layout makes bind fail.
   */
  @NonNull
  public final BLView pointsDetailsDivider1;

  @NonNull
  public final BLView pointsDetailsDivider2;

  @NonNull
  public final BLView pointsDetailsDivider3;

  @NonNull
  public final AppCompatTextView tvAudioConfig;

  @NonNull
  public final AppCompatTextView tvAudioConfigLabel;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsConsumeDetails;

  private LayoutMusicPointsDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView pointsDetailsDivider1, @NonNull BLView pointsDetailsDivider2,
      @NonNull BLView pointsDetailsDivider3, @NonNull AppCompatTextView tvAudioConfig,
      @NonNull AppCompatTextView tvAudioConfigLabel, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsConsumeDetails) {
    this.rootView = rootView;
    this.pointsDetailsDivider1 = pointsDetailsDivider1;
    this.pointsDetailsDivider2 = pointsDetailsDivider2;
    this.pointsDetailsDivider3 = pointsDetailsDivider3;
    this.tvAudioConfig = tvAudioConfig;
    this.tvAudioConfigLabel = tvAudioConfigLabel;
    this.tvPoints = tvPoints;
    this.tvPointsConsumeDetails = tvPointsConsumeDetails;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so the caller must add getRoot to a
   * hierarchy.
   */
  @NonNull
  public static LayoutMusicPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicPointsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching happens below through addView,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_music_points_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicPointsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: if tvPoints is missing, the three divider lookups and both tvAudioConfig lookups
    // succeed, id is set to R.id.tvPoints, and the null check breaks out of the block. The error
    // then reports tvPoints, and tvPointsConsumeDetails is never looked up.
    missingId: {
      id = R.id.pointsDetailsDivider1;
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

      id = R.id.tvAudioConfig;
      AppCompatTextView tvAudioConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioConfig == null) {
        break missingId;
      }

      id = R.id.tvAudioConfigLabel;
      AppCompatTextView tvAudioConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioConfigLabel == null) {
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

      // Throws ClassCastException here if the layout's root is not a BLConstraintLayout, even
      // though every child was found.
      return new LayoutMusicPointsDetailsBinding((BLConstraintLayout) rootView,
          pointsDetailsDivider1, pointsDetailsDivider2, pointsDetailsDivider3, tvAudioConfig,
          tvAudioConfigLabel, tvPoints, tvPointsConsumeDetails);
    }
    // Reached only through break. getResourceName turns the stored int id back into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
