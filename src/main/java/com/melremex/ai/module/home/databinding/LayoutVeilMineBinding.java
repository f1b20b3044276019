/*
 * Binds layout_veil_mine, a FrameLayout root holding a VeilLayout from the androidveil library.
 * bind requires that one child and throws if it is absent; both inflate overloads end in bind. The
 * layout and id come from the home module's R class.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;
import com.skydoves.androidveil.VeilLayout;

/** The views of layout_veil_mine: its FrameLayout root and the children the code binds. */
public final class LayoutVeilMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VeilLayout veilLayout;

  private LayoutVeilMineBinding(@NonNull FrameLayout rootView, @NonNull VeilLayout veilLayout) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only resolves layout params; attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.layout_veil_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilMineBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup means a break out of this block always names veilLayout in the exception.
    missingId: {
      id = R.id.veilLayout;
      // The generic lookup result is cast to VeilLayout on assignment, so another view type under
      // this id throws ClassCastException.
      VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
      if (veilLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutVeilMineBinding((FrameLayout) rootView, veilLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
