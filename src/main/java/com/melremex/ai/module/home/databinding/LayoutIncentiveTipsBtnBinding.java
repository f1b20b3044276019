/*
 * Binds layout_incentive_tips_btn, a FrameLayout root with one required image view, btnTips. Both
 * inflate overloads end in bind, which returns a binding only when btnTips is found under the root
 * and throws otherwise. The layout and id come from the home module's R class.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;

/** The views of layout_incentive_tips_btn: its FrameLayout root and the children the code binds. */
public final class LayoutIncentiveTipsBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnTips;

  private LayoutIncentiveTipsBtnBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnTips) {
    this.rootView = rootView;
    this.btnTips = btnTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncentiveTipsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncentiveTipsBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is only consulted for layout params; attachToParent true with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.layout_incentive_tips_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncentiveTipsBtnBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means that breaking out of the block always reports btnTips as the missing
    // view.
    missingId: {
      id = R.id.btnTips;
      // The generic result is cast to AppCompatImageView on assignment, so a different view type
      // under btnTips throws ClassCastException.
      AppCompatImageView btnTips = ViewBindings.findChildViewById(rootView, id);
      if (btnTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutIncentiveTipsBtnBinding((FrameLayout) rootView, btnTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
