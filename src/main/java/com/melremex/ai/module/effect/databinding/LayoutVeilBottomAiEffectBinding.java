/*
 * Binds the layout_veil_bottom_ai_effect layout, whose root is a VeilLayout and which has no child
 * views bound by id. The single public field veilBottomLayout is the root itself, so bind only
 * checks for null and casts.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skydoves.androidveil.VeilLayout;
import com.melremex.ai.module.effect.R;

public final class LayoutVeilBottomAiEffectBinding implements ViewBinding {
  @NonNull
  private final VeilLayout rootView;

  @NonNull
  public final VeilLayout veilBottomLayout;

  private LayoutVeilBottomAiEffectBinding(@NonNull VeilLayout rootView,
      @NonNull VeilLayout veilBottomLayout) {
    this.rootView = rootView;
    this.veilBottomLayout = veilBottomLayout;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilBottomAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilBottomAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the VeilLayout root is what bind receives; parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_veil_bottom_ai_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVeilBottomAiEffectBinding bind(@NonNull View rootView) {
    // The only check in bind; without it, a null rootView would survive both casts and yield a
    // binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is a VeilLayout; rootView and
    // veilBottomLayout then hold the same object.
    VeilLayout veilBottomLayout = (VeilLayout) rootView;

    return new LayoutVeilBottomAiEffectBinding((VeilLayout) rootView, veilBottomLayout);
  }
}
