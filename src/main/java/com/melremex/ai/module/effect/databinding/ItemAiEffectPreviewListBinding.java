/*
 * Binds item_ai_effect_preview_list, a CardView root that is also exposed as clEffectItem. The
 * root holds btnGoCreate, close, ivCover, ivPlayerButton, ivTag, llImages, playerView (a
 * PlayerBox) and tvName. Both inflate methods end in bind, which looks up those eight children by
 * id in a fixed order. It throws on the first one missing, so all nine fields of a returned
 * binding are non-null.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.effect.R;
import com.ws.libs.media.player.PlayerBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiEffectPreviewListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnGoCreate;

  @NonNull
  public final CardView clEffectItem;

  @NonNull
  public final BLFrameLayout close;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlayerButton;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final PlayerBox playerView;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAiEffectPreviewListBinding(@NonNull CardView rootView,
      @NonNull TextView btnGoCreate, @NonNull CardView clEffectItem, @NonNull BLFrameLayout close,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivPlayerButton,
      @NonNull AppCompatImageView ivTag, @NonNull LinearLayout llImages,
      @NonNull PlayerBox playerView, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnGoCreate = btnGoCreate;
    this.clEffectItem = clEffectItem;
    this.close = close;
    this.ivCover = ivCover;
    this.ivPlayerButton = ivPlayerButton;
    this.ivTag = ivTag;
    this.llImages = llImages;
    this.playerView = playerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the layout's own root, not the parent. It is then added
    // manually, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_effect_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectPreviewListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id holds the last id tried, so the exception names the
    // first missing child. For example, if close and llImages are both absent, only close is
    // reported.
    missingId: {
      id = R.id.btnGoCreate;
      // findChildViewById is generic, so a view with the right id but the wrong class passes the
      // null check. It then fails with ClassCastException here instead of raising the missing-id
      // exception.
      TextView btnGoCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCreate == null) {
        break missingId;
      }

      // clEffectItem comes from casting the root rather than from a lookup, so it is never
      // reported as missing. A root that is not a CardView throws ClassCastException instead.
      CardView clEffectItem = (CardView) rootView;

      id = R.id.close;
      BLFrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlayerButton;
      AppCompatImageView ivPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerButton == null) {
        break missingId;
      }

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.playerView;
      // playerView must be a PlayerBox in the layout. Any other view class with this id fails the
      // cast rather than the null check.
      PlayerBox playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clEffectItem, so both fields refer
      // to the same CardView.
      return new ItemAiEffectPreviewListBinding((CardView) rootView, btnGoCreate, clEffectItem,
          close, ivCover, ivPlayerButton, ivTag, llImages, playerView, tvName);
    }
    // The missing view is named through getResourceName on the id that was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
