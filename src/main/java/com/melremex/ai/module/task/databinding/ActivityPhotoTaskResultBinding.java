/*
 * Binds the photo task result screen: a root ConstraintLayout, two image views, a ViewPager2 and
 * three included sub-layouts whose bindings are nested as fields. Each included sub-layout is
 * found as a plain View and then passed to its own binding's bind, in the same order as on the
 * audio result screen, which adds a play controller. The first missing ID stops the lookups and is
 * reported by resource name in a NullPointerException. Both inflate methods end in bind.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melremex.ai.module.task.R;

public final class ActivityPhotoTaskResultBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; the included sub-layout's root and children are reached through
   * it.
   */
  @NonNull
  public final LayoutTaskResultBottomMenuBinding bottomMenu;

  @NonNull
  public final LayoutTaskResultInfoMenuBinding infoMenu;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBlurCover;

  @NonNull
  public final LayoutTaskResultToolsMenuBinding toolsMenu;

  @NonNull
  public final ViewPager2 vpPhotos;

  /**
   * Private, so instances come only from bind once all six lookups have succeeded.
   */
  private ActivityPhotoTaskResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTaskResultBottomMenuBinding bottomMenu,
      @NonNull LayoutTaskResultInfoMenuBinding infoMenu, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBlurCover,
      @NonNull LayoutTaskResultToolsMenuBinding toolsMenu, @NonNull ViewPager2 vpPhotos) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.infoMenu = infoMenu;
    this.ivBack = ivBack;
    this.ivBlurCover = ivBlurCover;
    this.toolsMenu = toolsMenu;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, because no LayoutParams can be generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_task_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoTaskResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the first missing view.
    missingId: {
      id = R.id.bottom_menu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The nested bind runs straight after its lookup, ahead of this layout's later lookups.
      LayoutTaskResultBottomMenuBinding bottomMenuBinding = LayoutTaskResultBottomMenuBinding.bind(bottomMenu);

      id = R.id.info_menu;
      View infoMenu = ViewBindings.findChildViewById(rootView, id);
      if (infoMenu == null) {
        break missingId;
      }
      LayoutTaskResultInfoMenuBinding infoMenuBinding = LayoutTaskResultInfoMenuBinding.bind(infoMenu);

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlurCover;
      AppCompatImageView ivBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurCover == null) {
        break missingId;
      }

      id = R.id.tools_menu;
      View toolsMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolsMenu == null) {
        break missingId;
      }
      LayoutTaskResultToolsMenuBinding toolsMenuBinding = LayoutTaskResultToolsMenuBinding.bind(toolsMenu);

      id = R.id.vpPhotos;
      ViewPager2 vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityPhotoTaskResultBinding((ConstraintLayout) rootView, bottomMenuBinding,
          infoMenuBinding, ivBack, ivBlurCover, toolsMenuBinding, vpPhotos);
    }
    // Converts the stored ID to its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
