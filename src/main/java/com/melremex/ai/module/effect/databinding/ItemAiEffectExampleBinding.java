/*
 * Binds item_ai_effect_example, whose root view is itself the one BLImageView exposed as
 * ivExample. The inflate methods lead into bind, which does no child lookup and only casts the
 * root.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLImageView;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAiEffectExampleBinding implements ViewBinding {
  @NonNull
  private final BLImageView rootView;

  @NonNull
  public final BLImageView ivExample;

  private ItemAiEffectExampleBinding(@NonNull BLImageView rootView,
      @NonNull BLImageView ivExample) {
    this.rootView = rootView;
    this.ivExample = ivExample;
  }

  @Override
  @NonNull
  public BLImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the binding always wraps the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_effect_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectExampleBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure reported by name, and it is
    // caught before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivExample and the root are the same object, so ivExample and getRoot() return one view.
    BLImageView ivExample = (BLImageView) rootView;

    return new ItemAiEffectExampleBinding((BLImageView) rootView, ivExample);
  }
}
