/*
 * Maps the activity_ai_effect_list layout to typed fields: a ConstraintLayout root with a page
 * indicator, a toolbar, a UIStateView and a ViewPager2. Instances come only from bind, which
 * inflate calls after building the tree. bind resolves the four children in field order and throws
 * rather than return a partly filled object.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melremex.ai.module.common.helper.uistate.UIStateView;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAiEffectListBinding implements ViewBinding {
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

  private ActivityAiEffectListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAiEffectListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_effect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is indicator, toolbar, uiStateView, vpEffectCategory. id always holds the
    // ID being searched, so if only uiStateView is missing the message carries its resource name,
    // and a view missing later in the order is not reported until the earlier one exists.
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

      // The root must be a ConstraintLayout or this cast fails.
      return new ActivityAiEffectListBinding((ConstraintLayout) rootView, indicator, toolbar,
          uiStateView, vpEffectCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
