/*
 * Maps the fragment_ai_effect_list layout, whose root is a Vp2NestedScrollable rather than a
 * standard layout class, with an image view, a SmartRefreshLayout, a RecyclerView and a
 * UIStateView beneath it. inflate builds the tree and hands it to bind, which returns an instance
 * only when all four children are found.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.common.helper.uistate.UIStateView;
import com.melremex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiEffectListBinding implements ViewBinding {
  /**
   * This field is typed as Vp2NestedScrollable, so getRoot returns that type, and bind casts the
   * given root to it.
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

  private FragmentAiEffectListBinding(@NonNull Vp2NestedScrollable rootView,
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
  public static FragmentAiEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so attachToParent true
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_effect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiEffectListBinding bind(@NonNull View rootView) {
    int id;
    // The search order is ivTop, refreshLayout, rvCreativeEffect, uiStateView. id tracks the
    // current search, so with ivTop missing the message names ivTop and nothing else is checked.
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

      // A root of any other class fails this cast with ClassCastException.
      return new FragmentAiEffectListBinding((Vp2NestedScrollable) rootView, ivTop, refreshLayout,
          rvCreativeEffect, uiStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
