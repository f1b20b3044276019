/*
 * Wraps the layout_popup_bubble layout, whose root is a LinearLayout with no children bound by id,
 * so the binding carries only its root.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.effect.R;

public final class LayoutPopupBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPopupBubbleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the LinearLayout root is returned; parent, if any, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_popup_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupBubbleBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only validation; without it, a null rootView would pass
    // the cast and produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new LayoutPopupBubbleBinding((LinearLayout) rootView);
  }
}
