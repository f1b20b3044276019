/*
 * Gives typed access to the play controller layout: a ConstraintLayout root with an image view, a
 * BLView, an AppCompatSeekBar and two text views. The inflate overloads build the tree from the
 * layout resource. bind then resolves the five ids in field order and constructs the binding once
 * all are found, throwing on the first one absent. Each call yields a new instance holding
 * references into the one view tree.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.melremex.ai.module.task.R;

public final class LayoutTaskPlayControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final BLView playControllerBgView;

  @NonNull
  public final AppCompatSeekBar sbPlayAudio;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPlayTime;

  /**
   * Private, so the only way in is bind, which has confirmed each view before calling.
   */
  private LayoutTaskPlayControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull BLView playControllerBgView,
      @NonNull AppCompatSeekBar sbPlayAudio, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvPlayTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.playControllerBgView = playControllerBgView;
    this.sbPlayAudio = sbPlayAudio;
    this.tvDuration = tvDuration;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskPlayControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskPlayControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets parent shape layout params without attaching; the manual addView then attaches
    // when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_task_play_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskPlayControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id unchanged: if sbPlayAudio is absent, id equals
    // R.id.sbPlayAudio, and tvDuration and tvPlayTime are not searched.
    missingId: {
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playControllerBgView;
      BLView playControllerBgView = ViewBindings.findChildViewById(rootView, id);
      if (playControllerBgView == null) {
        break missingId;
      }

      id = R.id.sbPlayAudio;
      AppCompatSeekBar sbPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayAudio == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      AppCompatTextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      // Casting requires the bound root to be a ConstraintLayout.
      return new LayoutTaskPlayControllerBinding((ConstraintLayout) rootView, ivPlay,
          playControllerBgView, sbPlayAudio, tvDuration, tvPlayTime);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
