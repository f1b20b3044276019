/*
 * Inflates item_tones_foot and wraps its root; no child views are bound, so the root is the
 * binding's only view.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.audio.R;

/** Holds item_tones_foot, the all-voices entry after the voices row. */
public final class ItemTonesFootBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTonesFootBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTonesFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply while it is not attached yet; attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_tones_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemTonesFootBinding(root);
  }
}
