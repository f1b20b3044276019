/*
 * Holds typed references to the layout_create_now views: a create button, an ExpandableLayout,
 * arrow and expand icons, a tag row with a RecyclerView, a consume-details text, a spacer, and two
 * included sub-layouts. Inflation always ends in bind, which looks up each child by id and, for
 * the two included sub-layouts, calls their own bind methods. The whole view tree is therefore
 * checked in one pass, and a missing view at either level stops construction with an exception.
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

public final class LayoutCreateNowBinding implements ViewBinding {
  /**
   * The layout root; bind stores the same object in btnCreateNowContainer.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout btnCreateNow;

  /**
   * Taken from the root itself by a cast, so it is the same view as getRoot(), not a separate
   * child.
   */
  @NonNull
  public final BLConstraintLayout btnCreateNowContainer;

  /**
   * Wraps the included view found under id createPhotoConfigLayout. Its type is
   * LayoutCreateVideoConfigBinding, whose bind requires that view to be a BLConstraintLayout.
   */
  @NonNull
  public final LayoutCreateVideoConfigBinding createPhotoConfigLayout;

  /**
   * Wraps the included view found under id createVideoPointsDetails, bound through
   * LayoutVideoPointsDetailsBinding.bind.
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

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSpace;

  private LayoutCreateNowBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLLinearLayout btnCreateNow, @NonNull BLConstraintLayout btnCreateNowContainer,
      @NonNull LayoutCreateVideoConfigBinding createPhotoConfigLayout,
      @NonNull LayoutVideoPointsDetailsBinding createVideoPointsDetails,
      @NonNull ExpandableLayout elConfig, @NonNull AppCompatImageView ivConsumeDetailsArrow,
      @NonNull AppCompatImageView ivExpand, @NonNull BLLinearLayout llTags,
      @NonNull RecyclerView rvSelectedTags, @NonNull AppCompatTextView tvConsumeDetails,
      @NonNull View viewSpace) {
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
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root's layout params are then not set by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout's own root, as bind needs. The parent,
    // when given, is used only for layout params.
    View root = inflater.inflate(R.layout.layout_create_now, parent, false);
    if (attachToParent) {
      // Attachment needs a non-null parent; passing null with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateNowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      // This cast requires the root to be a BLConstraintLayout and leaves id unchanged, so a wrong
      // root type ends in ClassCastException.
      BLConstraintLayout btnCreateNowContainer = (BLConstraintLayout) rootView;

      id = R.id.createPhotoConfigLayout;
      // Looked up as a plain View, then wrapped on the following line by the included layout's own
      // binding.
      View createPhotoConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPhotoConfigLayout == null) {
        break missingId;
      }
      // The nested bind makes its own lookups. A child missing inside the included layout throws
      // from that bind, with that layout's id in the message, and never reaches this method's
      // error path.
      LayoutCreateVideoConfigBinding binding_createPhotoConfigLayout = LayoutCreateVideoConfigBinding.bind(createPhotoConfigLayout);

      id = R.id.createVideoPointsDetails;
      View createVideoPointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (createVideoPointsDetails == null) {
        break missingId;
      }
      // No exception is caught here, so whatever LayoutVideoPointsDetailsBinding.bind throws
      // propagates out of this method unchanged.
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

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all eleven public fields are non-null, and
      // the two nested bindings are already fully bound.
      return new LayoutCreateNowBinding((BLConstraintLayout) rootView, btnCreateNow,
          btnCreateNowContainer, binding_createPhotoConfigLayout, binding_createVideoPointsDetails,
          elConfig, ivConsumeDetailsArrow, ivExpand, llTags, rvSelectedTags, tvConsumeDetails,
          viewSpace);
    }
    // id marks the lookup that failed. For example, if btnCreateNow through ivExpand are all found
    // but llTags is absent, the message names llTags and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
