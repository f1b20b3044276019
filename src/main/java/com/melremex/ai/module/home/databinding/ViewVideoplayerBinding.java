/*
 * Wraps view_videoplayer so callers reach playerView, ivCover and ivPlay as fields after one set
 * of lookups. Both inflate overloads inflate the layout and end in bind, which finds the ExoPlayer
 * StyledPlayerView and the two images in that order, casts the root to FrameLayout and builds the
 * binding. A missing child ends bind with a NullPointerException naming it. bind also wraps a view
 * inflated elsewhere.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melremex.ai.module.home.R;

/** The views of view_videoplayer: the video player of a work: the player, its cover until it plays and the paused mark. */
public final class ViewVideoplayerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final StyledPlayerView playerView;
  @NonNull public final ImageView ivCover;
  @NonNull public final ImageView ivPlay;

  private ViewVideoplayerBinding(FrameLayout rootView, StyledPlayerView playerView, ImageView ivCover, ImageView ivPlay) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  /**
   * Inflates with no parent and without attaching, so the root has no container layout params.
   */
  @NonNull public static ViewVideoplayerBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ViewVideoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root; it is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_videoplayer, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ViewVideoplayerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss; with playerView found and ivCover absent, id holds
    // R.id.ivCover and ivPlay is never searched.
    missingId: {
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) break missingId;
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) break missingId;
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) break missingId;
      return new ViewVideoplayerBinding((FrameLayout) rootView, playerView, ivCover, ivPlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
