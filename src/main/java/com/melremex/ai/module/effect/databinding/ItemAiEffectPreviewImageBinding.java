/*
 * Binds item_ai_effect_preview_image, whose root AppCompatImageView is also the only exposed view,
 * iv. The inflate methods lead into bind, which only checks for null and casts the root.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAiEffectPreviewImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView iv;

  private ItemAiEffectPreviewImageBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so root is the layout root, then added by hand; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_effect_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectPreviewImageBinding bind(@NonNull View rootView) {
    // No ids are looked up, so a null root is the only failure reported with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // iv and the root are one object, so getRoot() and iv return the same view.
    AppCompatImageView iv = (AppCompatImageView) rootView;

    return new ItemAiEffectPreviewImageBinding((AppCompatImageView) rootView, iv);
  }
}
