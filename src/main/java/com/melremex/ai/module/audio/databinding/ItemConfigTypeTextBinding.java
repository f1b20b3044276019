/*
 * Wraps the config-label item layout, whose root is its only view, so inflate or bind yields one
 * text view exposed both as the root and as tvLabel. Either inflate overload ends in bind, which
 * checks and casts the view.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.AppCompatTextView;
import com.melremex.ai.module.audio.R;

/**
 * The layout is a single text view, so the root and the label are one view.
 */
public final class ItemConfigTypeTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLabel;

  private ItemConfigTypeTextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_config_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigTypeTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view given is not an AppCompatTextView.
    AppCompatTextView tvLabel = (AppCompatTextView) rootView;

    return new ItemConfigTypeTextBinding((AppCompatTextView) rootView, tvLabel);
  }
}
