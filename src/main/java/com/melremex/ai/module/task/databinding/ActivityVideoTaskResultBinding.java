/*
 * Gives typed references to the views of the video task result layout so callers skip repeated id
 * lookups. Callers either use an inflate method, which builds the view tree and hands its root to
 * bind, or call bind on a tree that already exists. bind finds each child by id and binds the
 * three included menu sections through their own binding classes. Only then does it call the
 * private constructor, so a returned instance has every field set. The instance holds nothing but
 * these final references.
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

import com.melremex.ai.module.common.video.PlayController;
import com.melremex.ai.module.task.R;

public final class ActivityVideoTaskResultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included bottom menu, so callers reach its children as bottomMenu's own
   * fields.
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
  public final AppCompatImageView ivPlayerButton;

  @NonNull
  public final PlayController playController;

  @NonNull
  public final LayoutTaskResultToolsMenuBinding toolsMenu;

  @NonNull
  public final ViewPager2 vpVideo;

  private ActivityVideoTaskResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTaskResultBottomMenuBinding bottomMenu,
      @NonNull LayoutTaskResultInfoMenuBinding infoMenu, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBlurCover, @NonNull AppCompatImageView ivPlayerButton,
      @NonNull PlayController playController, @NonNull LayoutTaskResultToolsMenuBinding toolsMenu,
      @NonNull ViewPager2 vpVideo) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.infoMenu = infoMenu;
    this.ivBack = ivBack;
    this.ivBlurCover = ivBlurCover;
    this.ivPlayerButton = ivPlayerButton;
    this.playController = playController;
    this.toolsMenu = toolsMenu;
    this.vpVideo = vpVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTaskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTaskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater take layout parameters from parent
    // without attaching; attaching happens just below, and only on request.
    View root = inflater.inflate(R.layout.activity_video_task_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTaskResultBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The block reaches its return only when every lookup succeeds. A break leaves id holding the
    // id that failed, and the lines after the block use it for the message.
    missingId: {
      id = R.id.bottom_menu;
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // The nested bind can throw for a child missing inside the included layout, before any later
      // lookup here runs.
      LayoutTaskResultBottomMenuBinding bindingBottomMenu = LayoutTaskResultBottomMenuBinding.bind(bottomMenu);

      id = R.id.info_menu;
      View infoMenu = ViewBindings.findChildViewById(rootView, id);
      if (infoMenu == null) {
        break missingId;
      }
      LayoutTaskResultInfoMenuBinding bindingInfoMenu = LayoutTaskResultInfoMenuBinding.bind(infoMenu);

      // Lookups run in field order, so only the first missing view is reported; with both ivBack
      // and vpVideo absent, the message names ivBack.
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

      id = R.id.ivPlayerButton;
      AppCompatImageView ivPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerButton == null) {
        break missingId;
      }

      id = R.id.play_controller;
      // The generic return casts the found view to PlayController, so a different view type under
      // this id fails with ClassCastException, not with the missing-view message.
      PlayController playController = ViewBindings.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.tools_menu;
      View toolsMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolsMenu == null) {
        break missingId;
      }
      LayoutTaskResultToolsMenuBinding bindingToolsMenu = LayoutTaskResultToolsMenuBinding.bind(toolsMenu);

      id = R.id.vpVideo;
      ViewPager2 vpVideo = ViewBindings.findChildViewById(rootView, id);
      if (vpVideo == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout fails only after all
      // children were found.
      return new ActivityVideoTaskResultBinding((ConstraintLayout) rootView, bindingBottomMenu,
          bindingInfoMenu, ivBack, ivBlurCover, ivPlayerButton, playController, bindingToolsMenu,
          vpVideo);
    }
    // getResourceName returns the package:id/name form, so a missing vpVideo yields a message
    // ending in :id/vpVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
