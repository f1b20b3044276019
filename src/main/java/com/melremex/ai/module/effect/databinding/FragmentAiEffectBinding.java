/*
 * Exposes the fragment_ai_effect layout as a ConstraintLayout root with twenty child views. Four
 * of these are included sub-layouts, and they are exposed as their own binding objects rather than
 * as raw views. inflate builds the tree and calls bind, which looks up each child in field order
 * and turns each included root into its nested binding as soon as it is found. The object is
 * constructed only after all twenty lookups succeed. The first failed lookup ends the search with
 * a NullPointerException naming that view's resource ID, so a partly bound instance is never
 * returned.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.melremex.ai.module.common.widget.DisableClickableButton;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DisableClickableButton btnCreateNow;

  @NonNull
  public final BLConstraintLayout clPhotoConfigLabels;

  @NonNull
  public final View configDimView;

  @NonNull
  public final BLView createNowBgView;

  /**
   * This is the binding of the included config sub-layout; its own views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutAiEffectConfigBinding creativeEffectConfigLayout;

  /**
   * Binding built in bind from the root view found under creditsDetailsLayout.
   */
  @NonNull
  public final LayoutEffectCreditsDetailsBinding creditsDetailsLayout;

  @NonNull
  public final View detailsDimView;

  /**
   * Binding built from the included root found under effectBottomVeilLayout.
   */
  @NonNull
  public final LayoutVeilBottomAiEffectBinding effectBottomVeilLayout;

  /**
   * Binding built from the included root found under effectVeilLayout.
   */
  @NonNull
  public final LayoutVeilAiEffectBinding effectVeilLayout;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivTogglePointsDetails;

  @NonNull
  public final LinearLayout llWidgets;

  @NonNull
  public final View maskView;

  @NonNull
  public final View maxHeightView;

  @NonNull
  public final BLView overlayView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, but bind still requires it like
   * any other child and fails if it is absent.
   */
  @NonNull
  public final Group pointsDetailsGroup;

  @NonNull
  public final RecyclerView rvPhotoConfigLabels;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvConsumeDetails;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has already been checked non-null by then.
   */
  private FragmentAiEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull DisableClickableButton btnCreateNow,
      @NonNull BLConstraintLayout clPhotoConfigLabels, @NonNull View configDimView,
      @NonNull BLView createNowBgView, @NonNull LayoutAiEffectConfigBinding creativeEffectConfigLayout,
      @NonNull LayoutEffectCreditsDetailsBinding creditsDetailsLayout,
      @NonNull View detailsDimView,
      @NonNull LayoutVeilBottomAiEffectBinding effectBottomVeilLayout,
      @NonNull LayoutVeilAiEffectBinding effectVeilLayout, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivTogglePointsDetails, @NonNull LinearLayout llWidgets,
      @NonNull View maskView, @NonNull View maxHeightView, @NonNull BLView overlayView,
      @NonNull Group pointsDetailsGroup, @NonNull RecyclerView rvPhotoConfigLabels,
      @NonNull NestedScrollView scrollView, @NonNull Space space,
      @NonNull AppCompatTextView tvConsumeDetails) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.clPhotoConfigLabels = clPhotoConfigLabels;
    this.configDimView = configDimView;
    this.createNowBgView = createNowBgView;
    this.creativeEffectConfigLayout = creativeEffectConfigLayout;
    this.creditsDetailsLayout = creditsDetailsLayout;
    this.detailsDimView = detailsDimView;
    this.effectBottomVeilLayout = effectBottomVeilLayout;
    this.effectVeilLayout = effectVeilLayout;
    this.ivExpand = ivExpand;
    this.ivTogglePointsDetails = ivTogglePointsDetails;
    this.llWidgets = llWidgets;
    this.maskView = maskView;
    this.maxHeightView = maxHeightView;
    this.overlayView = overlayView;
    this.pointsDetailsGroup = pointsDetailsGroup;
    this.rvPhotoConfigLabels = rvPhotoConfigLabels;
    this.scrollView = scrollView;
    this.space = space;
    this.tvConsumeDetails = tvConsumeDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when attachToParent is true.
    // That path needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_ai_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiEffectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break out of this block leaves id on the view that was
    // not found. No later lookups run.
    missingId: {
      id = R.id.btnCreateNow;
      DisableClickableButton btnCreateNow = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.creativeEffectConfigLayout;
      // The included root is found as a plain View; typed access comes from wrapping it in
      // LayoutAiEffectConfigBinding just below.
      View creativeEffectConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (creativeEffectConfigLayout == null) {
        break missingId;
      }
      // The nested binding is built right away, before any later view of this layout is checked.
      LayoutAiEffectConfigBinding binding_creativeEffectConfigLayout = LayoutAiEffectConfigBinding.bind(creativeEffectConfigLayout);

      id = R.id.creditsDetailsLayout;
      View creditsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditsDetailsLayout == null) {
        break missingId;
      }
      // Same pattern: the include's root is required here and then bound into its own binding
      // type.
      LayoutEffectCreditsDetailsBinding binding_creditsDetailsLayout = LayoutEffectCreditsDetailsBinding.bind(creditsDetailsLayout);

      id = R.id.detailsDimView;
      View detailsDimView = ViewBindings.findChildViewById(rootView, id);
      if (detailsDimView == null) {
        break missingId;
      }

      id = R.id.effectBottomVeilLayout;
      View effectBottomVeilLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectBottomVeilLayout == null) {
        break missingId;
      }
      // Both veil includes are bound the same way. effectBottomVeilLayout is searched before
      // effectVeilLayout, so if both are absent the message names effectBottomVeilLayout.
      LayoutVeilBottomAiEffectBinding binding_effectBottomVeilLayout = LayoutVeilBottomAiEffectBinding.bind(effectBottomVeilLayout);

      id = R.id.effectVeilLayout;
      View effectVeilLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectVeilLayout == null) {
        break missingId;
      }
      LayoutVeilAiEffectBinding binding_effectVeilLayout = LayoutVeilAiEffectBinding.bind(effectVeilLayout);

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivTogglePointsDetails;
      AppCompatImageView ivTogglePointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePointsDetails == null) {
        break missingId;
      }

      id = R.id.llWidgets;
      LinearLayout llWidgets = ViewBindings.findChildViewById(rootView, id);
      if (llWidgets == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.maxHeightView;
      View maxHeightView = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      BLView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.pointsDetailsGroup;
      Group pointsDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetailsGroup == null) {
        break missingId;
      }

      id = R.id.rvPhotoConfigLabels;
      RecyclerView rvPhotoConfigLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoConfigLabels == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      // The nested bindings, not the raw include views, are passed here, so callers reach included
      // views through fields such as creativeEffectConfigLayout. The cast requires the root to be
      // a ConstraintLayout.
      return new FragmentAiEffectBinding((ConstraintLayout) rootView, btnCreateNow,
          clPhotoConfigLabels, configDimView, createNowBgView, binding_creativeEffectConfigLayout,
          binding_creditsDetailsLayout, detailsDimView, binding_effectBottomVeilLayout,
          binding_effectVeilLayout, ivExpand, ivTogglePointsDetails, llWidgets, maskView,
          maxHeightView, overlayView, pointsDetailsGroup, rvPhotoConfigLabels, scrollView, space,
          tvConsumeDetails);
    }
    // id is the last ID assigned before the break. For example, if every view through llWidgets
    // exists but maskView is absent, the name of maskView is reported and the remaining seven
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
