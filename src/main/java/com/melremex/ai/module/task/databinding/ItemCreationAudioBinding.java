/*
 * Inflates item_creation_audio and keeps its FrameLayout root, two cover images and the duration
 * text; bind fills them by plain findViewById and raises nothing when one is missing.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.task.R;

/** Binds R.layout.item_creation_audio. */
public final class ItemCreationAudioBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  @NonNull
  public final android.widget.ImageView ivAudioCover;
  @NonNull
  public final android.widget.ImageView ivAudioCoverCenter;
  @NonNull
  public final android.widget.TextView tvDuration;

  private ItemCreationAudioBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivAudioCover, android.widget.ImageView ivAudioCoverCenter, android.widget.TextView tvDuration) {
    this.rootView = rootView;
    this.ivAudioCover = ivAudioCover;
    this.ivAudioCoverCenter = ivAudioCoverCenter;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call returns the layout root for bind; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_creation_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationAudioBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants and yields null for an id the layout
    // lacks; such a null is stored in the field as is, and the only failure here is the cast of a
    // non-FrameLayout root.
    return new ItemCreationAudioBinding((android.widget.FrameLayout) rootView, rootView.findViewById(R.id.ivAudioCover), rootView.findViewById(R.id.ivAudioCoverCenter), rootView.findViewById(R.id.tvDuration));
  }
}
