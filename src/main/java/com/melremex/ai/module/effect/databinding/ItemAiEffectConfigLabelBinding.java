/*
 * Wraps the item_ai_effect_config_label layout so callers can reach its ivVip image and tvLabel
 * text directly. Both inflate methods end in bind, and bind can also be called on a view that is
 * already inflated. bind finds each child by id and passes them to the private constructor, so
 * every field of a returned binding is non-null.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiEffectConfigLabelBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final BLTextView tvLabel;

  private ItemAiEffectConfigLabelBinding(@NonNull BLFrameLayout rootView,
      @NonNull AppCompatImageView ivVip, @NonNull BLTextView tvLabel) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectConfigLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectConfigLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout's own root rather
    // than the parent. The view is then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_effect_config_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectConfigLabelBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // The exception below therefore names the first missing view, checking ivVip before tvLabel.
    missingId: {
      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BLTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a BLFrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemAiEffectConfigLabelBinding((BLFrameLayout) rootView, ivVip, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
