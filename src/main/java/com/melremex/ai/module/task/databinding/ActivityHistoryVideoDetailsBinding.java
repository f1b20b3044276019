/*
 * Binds the history video details screen: a root ConstraintLayout, a PlayerBox and play-button
 * image, a LoadingView, a bottom bar with two background-styled text views, the shared toolbar,
 * and an included play-controller sub-layout. bind looks up eight children by ID in a fixed order;
 * the included sub-layout is found as a plain View and then wrapped by its own binding's bind. The
 * first missing ID stops the lookups and is reported by resource name in a NullPointerException.
 * Both inflate methods end in bind, and the root must be a ConstraintLayout.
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

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.task.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityHistoryVideoDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlayerBoxPlay;

  @NonNull
  public final LinearLayoutCompat llBottomLayout;

  @NonNull
  public final LoadingView lv;

  /**
   * Holds the included sub-layout's binding rather than the View found by ID, so its child views
   * are reached through this object.
   */
  @NonNull
  public final LayoutTaskPlayControllerBinding playController;

  /**
   * Found by ID like the other views; bind requires the view under playerView to be a PlayerBox.
   */
  @NonNull
  public final PlayerBox playerView;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final BLTextView tvSoundtrack;

  @NonNull
  public final BLTextView tvVideoContinuation;

  /**
   * Private, so instances come only from bind, with every argument already checked as non-null.
   */
  private ActivityHistoryVideoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlayerBoxPlay, @NonNull LinearLayoutCompat llBottomLayout,
      @NonNull LoadingView lv, @NonNull LayoutTaskPlayControllerBinding playController,
      @NonNull PlayerBox playerView, @NonNull CommonToolbarLayout toolbar,
      @NonNull BLTextView tvSoundtrack, @NonNull BLTextView tvVideoContinuation) {
    this.rootView = rootView;
    this.ivPlayerBoxPlay = ivPlayerBoxPlay;
    this.llBottomLayout = llBottomLayout;
    this.lv = lv;
    this.playController = playController;
    this.playerView = playerView;
    this.toolbar = toolbar;
    this.tvSoundtrack = tvSoundtrack;
    this.tvVideoContinuation = tvVideoContinuation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryVideoDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the first view not found.
    missingId: {
      id = R.id.ivPlayerBoxPlay;
      AppCompatImageView ivPlayerBoxPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerBoxPlay == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayoutCompat llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.play_controller;
      View playController = ViewBindings.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }
      // Binding the sub-layout right away runs its own lookups before this layout's remaining
      // ones.
      LayoutTaskPlayControllerBinding playControllerBinding = LayoutTaskPlayControllerBinding.bind(playController);

      id = R.id.playerView;
      PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSoundtrack;
      BLTextView tvSoundtrack = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundtrack == null) {
        break missingId;
      }

      id = R.id.tvVideoContinuation;
      BLTextView tvVideoContinuation = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContinuation == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; a root of another type fails this cast
      // with ClassCastException.
      return new ActivityHistoryVideoDetailsBinding((ConstraintLayout) rootView, ivPlayerBoxPlay,
          llBottomLayout, lv, playControllerBinding, playerView, toolbar, tvSoundtrack,
          tvVideoContinuation);
    }
    // Turns the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
