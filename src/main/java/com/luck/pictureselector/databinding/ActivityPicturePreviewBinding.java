/*
 * Holds typed references to the eleven views of the picture preview layout, from backBtn to
 * vBottom. inflate builds the view tree and hands it to bind. bind looks up each child by id and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * The fields are final and set only in the private constructor, so instances come only from
 * inflate or bind.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.pictureselector.R;
import com.noober.background.view.BLTextView;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ActivityPicturePreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is not one of the looked-up children.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView ivBottomPause;

  @NonNull
  public final ImageView ivBottomPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final PlayerBox player;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final BLTextView tvAction;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View vBottom;

  private ActivityPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView ivBottomPause, @NonNull ImageView ivBottomPlay,
      @NonNull ImageView ivPlay, @NonNull LoadingView lv, @NonNull PlayerBox player,
      @NonNull SeekBar seekBar, @NonNull BLTextView tvAction, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration, @NonNull View vBottom) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivBottomPause = ivBottomPause;
    this.ivBottomPlay = ivBottomPlay;
    this.ivPlay = ivPlay;
    this.lv = lv;
    this.player = player;
    this.seekBar = seekBar;
    this.tvAction = tvAction;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for layout params without adding
    // the view. Adding is done below only when asked, and then parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block id still names the
    // missing view; for example, if tvAction is absent, the seven earlier lookups succeed and the
    // exception names R.id.tvAction.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ivBottomPause;
      ImageView ivBottomPause = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPause == null) {
        break missingId;
      }

      id = R.id.ivBottomPlay;
      ImageView ivBottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPlay == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerBox player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAction;
      BLTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityPicturePreviewBinding((ConstraintLayout) rootView, backBtn, ivBottomPause,
          ivBottomPlay, ivPlay, lv, player, seekBar, tvAction, tvCurrent, tvDuration, vBottom);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
