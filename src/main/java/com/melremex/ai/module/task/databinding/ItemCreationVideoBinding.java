/*
 * Inflates item_creation_video and keeps its FrameLayout root, the creation image and the duration
 * text; bind reads them by findViewById and does not check them.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.task.R;

/** Binds R.layout.item_creation_video. */
public final class ItemCreationVideoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  @NonNull
  public final android.widget.ImageView ivCreation;
  @NonNull
  public final android.widget.TextView tvDuration;

  private ItemCreationVideoBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivCreation, android.widget.TextView tvDuration) {
    this.rootView = rootView;
    this.ivCreation = ivCreation;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attaching happens afterwards through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creation_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationVideoBinding bind(@NonNull View rootView) {
    // Each findViewById yields null for an id the layout lacks, and that null reaches its field
    // unchecked; a non-FrameLayout root fails the cast.
    return new ItemCreationVideoBinding((android.widget.FrameLayout) rootView, rootView.findViewById(R.id.ivCreation), rootView.findViewById(R.id.tvDuration));
  }
}
