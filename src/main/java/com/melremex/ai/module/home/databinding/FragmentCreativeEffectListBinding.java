/*
 * Typed access to the views of fragment_creative_effect_list, whose root is a Vp2NestedScrollable
 * with a SmartRefreshLayout, a RecyclerView, a top image and a UI state view beneath it. inflate
 * builds the tree and bind finds the four children by ID in order, constructing the binding only
 * if all are present and otherwise throwing with the missing ID's name.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.common.helper.uistate.UIStateView;
import com.melremex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.melremex.ai.module.home.R;

public final class FragmentCreativeEffectListBinding implements ViewBinding {
  /**
   * The root's type is the custom Vp2NestedScrollable, so getRoot returns that type rather than a
   * plain ViewGroup.
   */
  @NonNull
  private final Vp2NestedScrollable rootView;

  @NonNull
  public final BLImageView ivTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCreativeEffect;

  @NonNull
  public final UIStateView uiStateView;

  private FragmentCreativeEffectListBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull BLImageView ivTop, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCreativeEffect, @NonNull UIStateView uiStateView) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.refreshLayout = refreshLayout;
    this.rvCreativeEffect = rvCreativeEffect;
    this.uiStateView = uiStateView;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreativeEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreativeEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; attachment happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_creative_effect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreativeEffectListBinding bind(@NonNull View rootView) {
    // Bind each required child view; a missing one is reported by its resource name.
    int id;
    // Lookups run ivTop, refreshLayout, rvCreativeEffect, uiStateView; id keeps the one in
    // progress, so the first absent child is the one named.
    missingId: {
      id = R.id.ivTop;
      BLImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCreativeEffect;
      RecyclerView rvCreativeEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvCreativeEffect == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is another type.
      return new FragmentCreativeEffectListBinding((Vp2NestedScrollable) rootView, ivTop,
          refreshLayout, rvCreativeEffect, uiStateView);
    }
    // Converts the stored ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
