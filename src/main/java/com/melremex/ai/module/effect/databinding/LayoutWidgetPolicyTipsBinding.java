/*
 * Wraps the layout_widget_policy_tips layout, whose root is itself the single AppCompatTextView,
 * so no child lookup is done and both fields refer to the same view.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetPolicyTipsBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  private LayoutWidgetPolicyTipsBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvPolicyTips) {
    this.rootView = rootView;
    this.tvPolicyTips = tvPolicyTips;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetPolicyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetPolicyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_policy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetPolicyTipsBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case checked, and the exception carries
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not an AppCompatTextView;
    // tvPolicyTips and getRoot() then return the same object.
    AppCompatTextView tvPolicyTips = (AppCompatTextView) rootView;

    return new LayoutWidgetPolicyTipsBinding((AppCompatTextView) rootView, tvPolicyTips);
  }
}
