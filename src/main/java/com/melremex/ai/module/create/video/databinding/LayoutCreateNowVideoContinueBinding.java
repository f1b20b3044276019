/*
 * Holds typed references to the layout_create_now_video_continue views. These are a create button,
 * an ExpandableLayout, arrow and expand icons, a tag RecyclerView inside a tag row, and a
 * consume-details text. The views also include two included sub-layouts with their own bindings.
 * Inflation always flows into bind, which resolves children in a fixed order and calls the nested
 * bind methods for the two included views. The result is an instance with every field set, or an
 * exception naming the first missing id.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.melremex.ai.module.common.widget.ExpandableLayout;
import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCreateNowVideoContinueBinding implements ViewBinding {
  /**
   * The layout root; bind also assigns this same object to btnCreateNowContainer.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnCreateNow;

  /**
   * Obtained by casting the root, so it is the same view as getRoot() rather than a child.
   */
  @NonNull
  public final BLConstraintLayout btnCreateNowContainer;

  /**
   * Typed as LayoutVideoContinueConfigBinding, built by that class's bind from the included view
   * with id createPhotoConfigLayout.
   */
  @NonNull
  public final LayoutVideoContinueConfigBinding createPhotoConfigLayout;

  /**
   * Built by LayoutVideoPointsDetailsBinding.bind from the view with id createVideoPointsDetails.
   */
  @NonNull
  public final LayoutVideoPointsDetailsBinding createVideoPointsDetails;

  @NonNull
  public final ExpandableLayout elConfig;

  @NonNull
  public final AppCompatImageView ivConsumeDetailsArrow;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final BLLinearLayout llTags;

  @NonNull
  public final RecyclerView rvSelectedTags;

  @NonNull
  public final AppCompatTextView tvConsumeDetails;

  private LayoutCreateNowVideoContinueBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout btnCreateNow, @NonNull BLConstraintLayout btnCreateNowContainer,
      @NonNull LayoutVideoContinueConfigBinding createPhotoConfigLayout,
      @NonNull LayoutVideoPointsDetailsBinding createVideoPointsDetails,
      @NonNull ExpandableLayout elConfig, @NonNull AppCompatImageView ivConsumeDetailsArrow,
      @NonNull AppCompatImageView ivExpand, @NonNull BLLinearLayout llTags,
      @NonNull RecyclerView rvSelectedTags, @NonNull AppCompatTextView tvConsumeDetails) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.btnCreateNowContainer = btnCreateNowContainer;
    this.createPhotoConfigLayout = createPhotoConfigLayout;
    this.createVideoPointsDetails = createVideoPointsDetails;
    this.elConfig = elConfig;
    this.ivConsumeDetailsArrow = ivConsumeDetailsArrow;
    this.ivExpand = ivExpand;
    this.llTags = llTags;
    this.rvSelectedTags = rvSelectedTags;
    this.tvConsumeDetails = tvConsumeDetails;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateNowVideoContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateNowVideoContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind casts. Any parent given
    // contributes only layout params.
    View root = inflater.inflate(R.layout.layout_create_now_video_continue, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateNowVideoContinueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout. id is not assigned for this step, so a mismatch
      // ends in ClassCastException, not in the missing-view message.
      BLConstraintLayout btnCreateNowContainer = (BLConstraintLayout) rootView;

      id = R.id.createPhotoConfigLayout;
      // Resolved as a plain View first; the typed wrapper comes from the nested bind just below.
      View createPhotoConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPhotoConfigLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind, such as a missing view inside the included layout,
      // leaves this method directly, since nothing here catches it.
      LayoutVideoContinueConfigBinding binding_createPhotoConfigLayout = LayoutVideoContinueConfigBinding.bind(createPhotoConfigLayout);

      id = R.id.createVideoPointsDetails;
      View createVideoPointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (createVideoPointsDetails == null) {
        break missingId;
      }
      // Same handling as the line above: the nested binding's failures pass straight through.
      LayoutVideoPointsDetailsBinding binding_createVideoPointsDetails = LayoutVideoPointsDetailsBinding.bind(createVideoPointsDetails);

      id = R.id.elConfig;
      ExpandableLayout elConfig = ViewBindings.findChildViewById(rootView, id);
      if (elConfig == null) {
        break missingId;
      }

      id = R.id.ivConsumeDetailsArrow;
      AppCompatImageView ivConsumeDetailsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConsumeDetailsArrow == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llTags;
      BLLinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rvSelectedTags;
      RecyclerView rvSelectedTags = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTags == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      // Only reached after all lookups and both nested binds succeed, so all ten public fields are
      // set.
      return new LayoutCreateNowVideoContinueBinding((BLConstraintLayout) rootView, btnCreateNow,
          btnCreateNowContainer, binding_createPhotoConfigLayout, binding_createVideoPointsDetails,
          elConfig, ivConsumeDetailsArrow, ivExpand, llTags, rvSelectedTags, tvConsumeDetails);
    }
    // id holds the failing lookup's id. If elConfig is missing after the two nested binds succeed,
    // the message names elConfig, and the icons, tags and text are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
