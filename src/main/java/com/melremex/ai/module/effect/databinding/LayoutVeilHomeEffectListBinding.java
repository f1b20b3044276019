/*
 * Binds the layout_veil_home_effect_list layout to six children, item1 to item5 and itemMore. Its
 * VeilLayout root is exposed both through getRoot and as the public field veilLayout. bind looks
 * up the six children in order and stops at the first missing one with a NullPointerException
 * carrying its resource name. Otherwise it casts the root and builds the instance.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLView;
import com.skydoves.androidveil.VeilLayout;
import com.melremex.ai.module.effect.R;

public final class LayoutVeilHomeEffectListBinding implements ViewBinding {
  @NonNull
  private final VeilLayout rootView;

  /**
   * Only item1 is typed as BLView; the other items are plain View references.
   */
  @NonNull
  public final BLView item1;

  @NonNull
  public final View item2;

  @NonNull
  public final View item3;

  @NonNull
  public final View item4;

  @NonNull
  public final View item5;

  @NonNull
  public final View itemMore;

  /**
   * Refers to the same object as rootView, so callers can reach the root as a field without
   * calling getRoot.
   */
  @NonNull
  public final VeilLayout veilLayout;

  private LayoutVeilHomeEffectListBinding(@NonNull VeilLayout rootView, @NonNull BLView item1,
      @NonNull View item2, @NonNull View item3, @NonNull View item4, @NonNull View item5,
      @NonNull View itemMore, @NonNull VeilLayout veilLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.itemMore = itemMore;
    this.veilLayout = veilLayout;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilHomeEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilHomeEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent, which here only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_veil_home_effect_list, parent, false);
    // Attaching calls addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilHomeEffectListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Six lookups run in declaration order; with item5 and itemMore both absent, four pass and the
    // message names item5.
    missingId: {
      id = R.id.item1;
      BLView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.itemMore;
      View itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById matches only views below the root.
      VeilLayout veilLayout = (VeilLayout) rootView;

      // The root is passed twice, once as rootView and once as veilLayout, both referring to one
      // VeilLayout.
      return new LayoutVeilHomeEffectListBinding((VeilLayout) rootView, item1, item2, item3, item4,
          item5, itemMore, veilLayout);
    }
    // id still holds the failed lookup, so getResourceName turns it into the full resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
