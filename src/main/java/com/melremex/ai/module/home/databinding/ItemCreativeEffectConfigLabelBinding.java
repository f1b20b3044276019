/*
 * Typed access to an item layout with a BLFrameLayout root holding the ivVip image and the tvLabel
 * text view; inflate builds the tree and bind finds both children by ID, returning the binding
 * only when both exist.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.home.R;

public final class ItemCreativeEffectConfigLabelBinding implements ViewBinding {
  /**
   * Root is a BLFrameLayout, returned as that type by getRoot.
   */
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final BLTextView tvLabel;

  private ItemCreativeEffectConfigLabelBinding(@NonNull BLFrameLayout rootView,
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
  public static ItemCreativeEffectConfigLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreativeEffectConfigLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attachToParent is honored by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_creative_effect_config_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreativeEffectConfigLabelBinding bind(@NonNull View rootView) {
    // Bind each required child view; a missing one is reported by its resource name.
    int id;
    // ivVip is checked before tvLabel, so when both are missing the message names ivVip.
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

      // The cast requires the layout's root to be a BLFrameLayout.
      return new ItemCreativeEffectConfigLabelBinding((BLFrameLayout) rootView, ivVip, tvLabel);
    }
    // The last ID stored before the break is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
