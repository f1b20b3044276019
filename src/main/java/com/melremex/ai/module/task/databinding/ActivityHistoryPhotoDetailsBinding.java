/*
 * Binds the history photo details screen: a root ConstraintLayout, an image, a bottom
 * LinearLayoutCompat, the shared toolbar, and three background-styled views. bind looks up the six
 * children by ID in a fixed order and builds the instance only if all are present; otherwise it
 * throws a NullPointerException naming the first missing ID. Both inflate methods finish by
 * calling bind on the freshly inflated root.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.task.R;

public final class ActivityHistoryPhotoDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDetail;

  @NonNull
  public final LinearLayoutCompat llBottomLayout;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final BLTextView tvImageToVideo;

  /**
   * Declared as BLImageView despite its tv prefix, so the view with this ID must be an image view
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final BLImageView tvMore;

  @NonNull
  public final BLTextView tvPartialRedraw;

  /**
   * Private, so bind is the only way to build an instance, and only once all six views are found.
   */
  private ActivityHistoryPhotoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDetail, @NonNull LinearLayoutCompat llBottomLayout,
      @NonNull CommonToolbarLayout toolbar, @NonNull BLTextView tvImageToVideo,
      @NonNull BLImageView tvMore, @NonNull BLTextView tvPartialRedraw) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.llBottomLayout = llBottomLayout;
    this.toolbar = toolbar;
    this.tvImageToVideo = tvImageToVideo;
    this.tvMore = tvMore;
    this.tvPartialRedraw = tvPartialRedraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so LayoutParams still come from parent; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_photo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryPhotoDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.ivDetail;
      AppCompatImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayoutCompat llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvImageToVideo;
      BLTextView tvImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvImageToVideo == null) {
        break missingId;
      }

      id = R.id.tvMore;
      BLImageView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvPartialRedraw;
      BLTextView tvPartialRedraw = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialRedraw == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityHistoryPhotoDetailsBinding((ConstraintLayout) rootView, ivDetail,
          llBottomLayout, toolbar, tvImageToVideo, tvMore, tvPartialRedraw);
    }
    // The resource name makes the error readable, instead of a bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
