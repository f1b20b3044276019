/*
 * Binds item_ai_effect_home, a FrameLayout root with six required children: clEffectItem,
 * flEffectMore, ivCover, ivTag, tvMore and tvName. Both inflate methods funnel into bind. bind
 * resolves the children one at a time and throws on the first id it cannot find, so a returned
 * binding never holds a null view.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiEffectHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLConstraintLayout clEffectItem;

  @NonNull
  public final BLFrameLayout flEffectMore;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAiEffectHomeBinding(@NonNull FrameLayout rootView,
      @NonNull BLConstraintLayout clEffectItem, @NonNull BLFrameLayout flEffectMore,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivTag,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clEffectItem = clEffectItem;
    this.flEffectMore = flEffectMore;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own root view; the manual addView then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_effect_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the last id tried. For example, if ivTag and tvName
    // are both absent, the break happens at ivTag, and only that name appears in the message.
    missingId: {
      id = R.id.clEffectItem;
      BLConstraintLayout clEffectItem = ViewBindings.findChildViewById(rootView, id);
      if (clEffectItem == null) {
        break missingId;
      }

      id = R.id.flEffectMore;
      BLFrameLayout flEffectMore = ViewBindings.findChildViewById(rootView, id);
      if (flEffectMore == null) {
        break missingId;
      }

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

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ItemAiEffectHomeBinding((FrameLayout) rootView, clEffectItem, flEffectMore,
          ivCover, ivTag, tvMore, tvName);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
