/*
 * Binds the layout_veil_ai_effect layout, whose root is a VeilLayout, to nine children named item1
 * to item8 and itemMore. The same root is also exposed as the public field veilLayout. bind finds
 * the children in order and throws a NullPointerException naming the first missing one. Only when
 * all nine exist does it cast the root and build the instance.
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

public final class LayoutVeilAiEffectBinding implements ViewBinding {
  @NonNull
  private final VeilLayout rootView;

  /**
   * item1 is the only child typed as BLView; the remaining items are plain View references with
   * only View methods available.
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
  public final View item6;

  @NonNull
  public final View item7;

  @NonNull
  public final View item8;

  @NonNull
  public final View itemMore;

  /**
   * The same object as rootView, offered as a public field since rootView itself is private.
   */
  @NonNull
  public final VeilLayout veilLayout;

  private LayoutVeilAiEffectBinding(@NonNull VeilLayout rootView, @NonNull BLView item1,
      @NonNull View item2, @NonNull View item3, @NonNull View item4, @NonNull View item5,
      @NonNull View item6, @NonNull View item7, @NonNull View item8, @NonNull View itemMore,
      @NonNull VeilLayout veilLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.itemMore = itemMore;
    this.veilLayout = veilLayout;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the VeilLayout root; parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_veil_ai_effect, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilAiEffectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookup order is item1 through item8, then itemMore; with item3 missing, two lookups pass and
    // the message names item3.
    missingId: {
      id = R.id.item1;
      // Cast to BLView at assignment, so a different view class under this id fails here rather
      // than producing the missing-view error.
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

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      View item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      View item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.itemMore;
      View itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, because findChildViewById searches only
      // below the root.
      VeilLayout veilLayout = (VeilLayout) rootView;

      // rootView is cast a second time, so the first and last constructor arguments are the same
      // VeilLayout.
      return new LayoutVeilAiEffectBinding((VeilLayout) rootView, item1, item2, item3, item4, item5,
          item6, item7, item8, itemMore, veilLayout);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
