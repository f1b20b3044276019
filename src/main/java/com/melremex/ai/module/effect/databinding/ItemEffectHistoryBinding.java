/*
 * Binds item_effect_history, a FrameLayout root holding ivCover and tvTagDemo. Both inflate
 * methods end in bind, which looks up the two children by id and throws if either is absent. A
 * binding is built only when both are present.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEffectHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final BLTextView tvTagDemo;

  private ItemEffectHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull BLTextView tvTagDemo) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTagDemo = tvTagDemo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the binding wraps the layout root, then added manually;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_effect_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectHistoryBinding bind(@NonNull View rootView) {
    int id;
    // ivCover is checked before tvTagDemo. If both are missing, only ivCover is reported, because
    // the block breaks at the first failure.
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTagDemo;
      BLTextView tvTagDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDemo == null) {
        break missingId;
      }

      // A layout whose root is not a FrameLayout throws ClassCastException here.
      return new ItemEffectHistoryBinding((FrameLayout) rootView, ivCover, tvTagDemo);
    }
    // The message carries the resource name of whichever id broke the block, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
