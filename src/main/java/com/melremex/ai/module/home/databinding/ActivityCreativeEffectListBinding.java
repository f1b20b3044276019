/*
 * Typed access to the views of the activity_creative_effect_list layout, rooted in a
 * ConstraintLayout: inflate builds the tree and hands it to bind, which looks up the indicator,
 * toolbar, UI state view and ViewPager2 by ID. The binding is constructed only once all four are
 * found; otherwise a NullPointerException naming the missing ID is thrown, so callers never get a
 * half-filled binding.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melremex.ai.module.common.helper.uistate.UIStateView;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCreativeEffectListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final UIStateView uiStateView;

  @NonNull
  public final ViewPager2 vpEffectCategory;

  private ActivityCreativeEffectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull CommonToolbarLayout toolbar,
      @NonNull UIStateView uiStateView, @NonNull ViewPager2 vpEffectCategory) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.uiStateView = uiStateView;
    this.vpEffectCategory = vpEffectCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreativeEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_creative_effect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeEffectListBinding bind(@NonNull View rootView) {
    // Bind each required child view; a missing one is reported by its resource name.
    int id;
    // id records the lookup in progress; checks run indicator, toolbar, uiStateView,
    // vpEffectCategory, so when two are missing the earlier one in this order is named.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      id = R.id.vpEffectCategory;
      ViewPager2 vpEffectCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpEffectCategory == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ActivityCreativeEffectListBinding((ConstraintLayout) rootView, indicator, toolbar,
          uiStateView, vpEffectCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
