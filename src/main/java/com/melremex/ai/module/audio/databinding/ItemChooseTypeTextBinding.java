/*
 * Binds the item_choose_type_text layout, whose whole content is a single BLTextView that serves
 * both as the root and as tvLabel.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.audio.R;

public final class ItemChooseTypeTextBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * The same object as the root, because the layout is just this one text view.
   */
  @NonNull
  public final BLTextView tvLabel;

  private ItemChooseTypeTextBinding(@NonNull BLTextView rootView, @NonNull BLTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTypeTextBinding bind(@NonNull View rootView) {
    // The only check here: no child lookup happens, so a null root is the single failure case bind
    // detects itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made; the root is cast, and a root of another type throws
    // ClassCastException.
    BLTextView tvLabel = (BLTextView) rootView;

    return new ItemChooseTypeTextBinding((BLTextView) rootView, tvLabel);
  }
}
