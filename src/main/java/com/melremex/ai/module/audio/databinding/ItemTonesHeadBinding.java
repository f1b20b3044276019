/*
 * Wraps the inflated root of item_tones_head; the layout has no bound child views, so getRoot is
 * all it offers.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.audio.R;

/** Holds item_tones_head, the add-your-voice entry before the voices row. */
public final class ItemTonesHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTonesHeadBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTonesHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the returned root keeps layout params from the
    // parent; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_tones_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemTonesHeadBinding(root);
  }
}
