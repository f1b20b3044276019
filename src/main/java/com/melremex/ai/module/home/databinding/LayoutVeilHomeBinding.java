/*
 * Wraps the layout_veil_home root as a FrameLayout without binding any child view, since the code
 * looks up none by id. Both inflate overloads end in bind, which only casts the root and never
 * throws the missing-view exception used by the other bindings.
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

/** The views of layout_veil_home: its FrameLayout root and the children the code binds. */
public final class LayoutVeilHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  private LayoutVeilHomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only resolves layout params here; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_veil_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilHomeBinding bind(@NonNull View rootView) {
    // With no required children there is no lookup; the only failure is a ClassCastException when
    // the root is not a FrameLayout.
    return new LayoutVeilHomeBinding((FrameLayout) rootView);
  }
}
