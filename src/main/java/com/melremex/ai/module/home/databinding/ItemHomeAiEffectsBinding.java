/*
 * Binds item_home_ai_effects: a CardView root with eight children, among them an AiEffectWebp
 * cover, avatar, like and tag images, a bottom LinearLayout and three TextViews. inflate produces
 * the tree and hands it to bind. bind resolves every child by id in field order, stops at the
 * first absent one and throws with its resource name. Only a complete set reaches the private
 * constructor, so callers can use every public field without null checks.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.melremex.ai.module.home.R;
import com.melremex.ai.module.home.widget.AiEffectWebp;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeAiEffectsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as AiEffectWebp rather than ImageView, so code using this field can call that widget's
   * own methods directly.
   */
  @NonNull
  public final AiEffectWebp ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvUserName;

  private ItemHomeAiEffectsBinding(@NonNull CardView rootView, @NonNull ImageView ivAvatar,
      @NonNull AiEffectWebp ivCover, @NonNull ImageView ivLike, @NonNull AppCompatImageView ivTag,
      @NonNull LinearLayout llBottom, @NonNull TextView tvContent, @NonNull TextView tvLikeNum,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivTag = ivTag;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAiEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAiEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root itself, not the parent. Attaching
    // happens through addView only when requested.
    View root = inflater.inflate(R.layout.item_home_ai_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAiEffectsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Eight lookups follow, each one guarding the next. Their order decides which id the
      // exception reports when several views are absent.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The lookup returns the view cast to the declared type, so ivCover must be an AiEffectWebp in
      // the layout. A plain ImageView there throws ClassCastException.
      id = R.id.ivCover;
      AiEffectWebp ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivTag;
      // The layout's view at ivTag must be an AppCompatImageView or a subclass of it for this
      // typed lookup to succeed.
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast requires a CardView as the layout's top element.
      return new ItemHomeAiEffectsBinding((CardView) rootView, ivAvatar, ivCover, ivLike, ivTag,
          llBottom, tvContent, tvLikeNum, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking only tvLikeNum passes six lookups, fails on the seventh, and the
    // message ends with tvLikeNum's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
