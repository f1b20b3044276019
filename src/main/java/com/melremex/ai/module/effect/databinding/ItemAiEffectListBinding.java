/*
 * Binds item_ai_effect_list, whose BLConstraintLayout root also serves as clEffectItem, and which
 * holds ivCover, ivTag and tvName. The inflate methods lead into bind, which takes clEffectItem
 * from the root and looks up the other three by id. It stops with an exception at the first one
 * missing.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiEffectListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clEffectItem;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAiEffectListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clEffectItem, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivTag, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clEffectItem = clEffectItem;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout root; parent must be non-null if
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_ai_effect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clEffectItem is the root itself, cast rather than looked up, so it has no id check and
      // refers to the same view as getRoot(). A root that is not a BLConstraintLayout throws
      // ClassCastException.
      BLConstraintLayout clEffectItem = (BLConstraintLayout) rootView;

      // The children are checked in the order ivCover, ivTag, tvName. On a break, id holds the
      // first of these that was not found.
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAiEffectListBinding((BLConstraintLayout) rootView, clEffectItem, ivCover,
          ivTag, tvName);
    }
    // The message names the first missing view by its resource name, taken from id as it stood at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
