/*
 * Binds the item_video_result layout, whose Vp2NestedScrollable root holds a play button image, a
 * cover image, a LoadingView and a PlayerBox. bind finds these four children by id in that order.
 * It returns a binding only when all are present and otherwise throws, naming the first one
 * missing. inflate creates the layout detached and delegates to bind, so both entry points apply
 * the same check.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.melremex.ai.module.task.R;
import com.ws.libs.common.widget.LoadingView;
import com.ws.libs.media.player.PlayerBox;

public final class ItemVideoResultBinding implements ViewBinding {
  private final Vp2NestedScrollable rootView;

  public final AppCompatImageView ivPlayerBoxPlay;

  public final AppCompatImageView ivPlayerCover;

  public final LoadingView lv;

  /**
   * The PlayerBox is exposed alongside the cover, play button and loading view, so callers can
   * reach all four from this binding.
   */
  public final PlayerBox playerView;

  private ItemVideoResultBinding(Vp2NestedScrollable rootView, AppCompatImageView ivPlayerBoxPlay,
      AppCompatImageView ivPlayerCover, LoadingView lv, PlayerBox playerView) {
    this.rootView = rootView;
    this.ivPlayerBoxPlay = ivPlayerBoxPlay;
    this.ivPlayerCover = ivPlayerCover;
    this.lv = lv;
    this.playerView = playerView;
  }

  @Override
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  public static ItemVideoResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root; when attachToParent is true, parent must be
    // non-null since the root is added to it here.
    View root = inflater.inflate(R.layout.item_video_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoResultBinding bind(View rootView) {
    // id holds the view that is looked up last, so a missing one can be reported
    int id = R.id.ivPlayerBoxPlay;
    AppCompatImageView ivPlayerBoxPlay =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivPlayerBoxPlay != null) {
      id = R.id.ivPlayerCover;
      AppCompatImageView ivPlayerCover =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCover != null) {
        id = R.id.lv;
        LoadingView lv = (LoadingView) ViewBindings.findChildViewById(rootView, id);
        if (lv != null) {
          id = R.id.playerView;
          PlayerBox playerView = (PlayerBox) ViewBindings.findChildViewById(rootView, id);
          if (playerView != null) {
            // Reached only when every child was found; the root is cast to Vp2NestedScrollable at
            // this point.
            return new ItemVideoResultBinding((Vp2NestedScrollable) rootView, ivPlayerBoxPlay,
                ivPlayerCover, lv, playerView);
          }
        }
      }
    }
    // Example: with both images present but lv missing, id holds R.id.lv when control leaves the
    // nesting, so the message names lv and playerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
