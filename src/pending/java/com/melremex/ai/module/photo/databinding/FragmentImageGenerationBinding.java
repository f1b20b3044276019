/*
 * Binds the fragment_image_generation layout to typed fields, including two nested bindings for
 * included sub-layouts. inflate creates the view tree and passes its root to bind. bind looks up
 * nineteen children by id in field order, wraps the two include roots with their own binding
 * classes' bind, and builds the object only when every lookup has succeeded. A missing view stops
 * the lookup at once and is reported by its resource name. All fields are final and set only in
 * the private constructor.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;
import com.noober.background.view.BLView;
import com.melremex.ai.module.photo.R;

import m0.ViewBinding;
import m0.ViewBindings;

public final class FragmentImageGenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCreateNow;

  @NonNull
  public final BLConstraintLayout clPhotoConfigLabels;

  @NonNull
  public final View configDimView;

  @NonNull
  public final BLView createNowBgView;

  /**
   * Stores the binding made from the included layout, not the view found under
   * createPhotoConfigLayout. Callers reach the included views through this object.
   */
  @NonNull
  public final LayoutCreatePhotoConfigBinding createPhotoConfigLayout;

  /**
   * Like createPhotoConfigLayout, this holds a nested binding rather than a view.
   */
  @NonNull
  public final LayoutPhotoPointsDetailsBinding creditsDetailsLayout;

  @NonNull
  public final View detailsDimView;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivPointsIcon;

  @NonNull
  public final AppCompatImageView ivTogglePointsDetails;

  @NonNull
  public final View maskView;

  @NonNull
  public final BLRadioButton rbReferenceToImage;

  @NonNull
  public final BLRadioButton rbTextToImage;

  @NonNull
  public final BLRadioGroup rgRedrawType;

  @NonNull
  public final RecyclerView rvPhotoConfigLabels;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvConsumeDetails;

  @NonNull
  public final AppCompatTextView tvConsumePoints;

  /**
   * Private, so instances come only from bind, after every lookup has found its view.
   */
  private FragmentImageGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCreateNow, @NonNull BLConstraintLayout clPhotoConfigLabels,
      @NonNull View configDimView, @NonNull BLView createNowBgView,
      @NonNull LayoutCreatePhotoConfigBinding createPhotoConfigLayout,
      @NonNull LayoutPhotoPointsDetailsBinding creditsDetailsLayout, @NonNull View detailsDimView,
      @NonNull FrameLayout fragContainer, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivPointsIcon, @NonNull AppCompatImageView ivTogglePointsDetails,
      @NonNull View maskView, @NonNull BLRadioButton rbReferenceToImage,
      @NonNull BLRadioButton rbTextToImage, @NonNull BLRadioGroup rgRedrawType,
      @NonNull RecyclerView rvPhotoConfigLabels, @NonNull Space space,
      @NonNull AppCompatTextView tvConsumeDetails, @NonNull AppCompatTextView tvConsumePoints) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.clPhotoConfigLabels = clPhotoConfigLabels;
    this.configDimView = configDimView;
    this.createNowBgView = createNowBgView;
    this.createPhotoConfigLayout = createPhotoConfigLayout;
    this.creditsDetailsLayout = creditsDetailsLayout;
    this.detailsDimView = detailsDimView;
    this.fragContainer = fragContainer;
    this.ivExpand = ivExpand;
    this.ivPointsIcon = ivPointsIcon;
    this.ivTogglePointsDetails = ivTogglePointsDetails;
    this.maskView = maskView;
    this.rbReferenceToImage = rbReferenceToImage;
    this.rbTextToImage = rbTextToImage;
    this.rgRedrawType = rgRedrawType;
    this.rvPhotoConfigLabels = rvPhotoConfigLabels;
    this.space = space;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvConsumePoints = tvConsumePoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value, so bind sees the layout's own
    // root. The parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_image_generation, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageGenerationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The block is left by break at the first failed lookup, with id naming that view. Later views
    // are not checked, so a fix to one missing id can reveal the next.
    missingId: {
      id = R.id.btnCreateNow;
      // Each result is assigned to a typed local. A view of a different class under the same id
      // therefore fails with ClassCastException rather than being reported as missing.
      LinearLayout btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.clPhotoConfigLabels;
      BLConstraintLayout clPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
      if (clPhotoConfigLabels == null) {
        break missingId;
      }

      id = R.id.configDimView;
      View configDimView = ViewBindings.findChildViewById(rootView, id);
      if (configDimView == null) {
        break missingId;
      }

      id = R.id.createNowBgView;
      BLView createNowBgView = ViewBindings.findChildViewById(rootView, id);
      if (createNowBgView == null) {
        break missingId;
      }

      id = R.id.createPhotoConfigLayout;
      // Found as a plain View because it is only the root of an included layout. Its children are
      // handled by the nested binding class on the next step.
      View createPhotoConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPhotoConfigLayout == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found and before the next id is tried.
      // Its own checks therefore run in the middle of this sequence, after the first five lookups.
      LayoutCreatePhotoConfigBinding binding_createPhotoConfigLayout = LayoutCreatePhotoConfigBinding.bind(createPhotoConfigLayout);

      id = R.id.creditsDetailsLayout;
      View creditsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditsDetailsLayout == null) {
        break missingId;
      }
      // Same pattern as the config layout: the field keeps this binding, and the view found under
      // creditsDetailsLayout is not stored.
      LayoutPhotoPointsDetailsBinding binding_creditsDetailsLayout = LayoutPhotoPointsDetailsBinding.bind(creditsDetailsLayout);

      id = R.id.detailsDimView;
      View detailsDimView = ViewBindings.findChildViewById(rootView, id);
      if (detailsDimView == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivPointsIcon;
      AppCompatImageView ivPointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsIcon == null) {
        break missingId;
      }

      id = R.id.ivTogglePointsDetails;
      AppCompatImageView ivTogglePointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePointsDetails == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rbReferenceToImage;
      BLRadioButton rbReferenceToImage = ViewBindings.findChildViewById(rootView, id);
      if (rbReferenceToImage == null) {
        break missingId;
      }

      id = R.id.rbTextToImage;
      BLRadioButton rbTextToImage = ViewBindings.findChildViewById(rootView, id);
      if (rbTextToImage == null) {
        break missingId;
      }

      id = R.id.rgRedrawType;
      BLRadioGroup rgRedrawType = ViewBindings.findChildViewById(rootView, id);
      if (rgRedrawType == null) {
        break missingId;
      }

      id = R.id.rvPhotoConfigLabels;
      RecyclerView rvPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoConfigLabels == null) {
        break missingId;
      }

      id = R.id.space;
      // The local is typed as androidx.legacy Space, so the view under this id must be that class
      // and not android.widget.Space.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvConsumePoints;
      AppCompatTextView tvConsumePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumePoints == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups. The two include fields receive the nested
      // bindings rather than the found views. The cast requires a ConstraintLayout root.
      return new FragmentImageGenerationBinding((ConstraintLayout) rootView, btnCreateNow,
          clPhotoConfigLabels, configDimView, createNowBgView, binding_createPhotoConfigLayout,
          binding_creditsDetailsLayout, detailsDimView, fragContainer, ivExpand, ivPointsIcon,
          ivTogglePointsDetails, maskView, rbReferenceToImage, rbTextToImage, rgRedrawType,
          rvPhotoConfigLabels, space, tvConsumeDetails, tvConsumePoints);
    }
    // Example: if every view up to maskView is found but rbReferenceToImage is not, id is
    // R.id.rbReferenceToImage and the message ends with id/rbReferenceToImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
