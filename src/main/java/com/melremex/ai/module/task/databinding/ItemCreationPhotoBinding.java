/*
 * Inflates item_creation_photo and keeps its FrameLayout root, the creation image and a preview
 * view of plain View type; bind fills them by findViewById without checking them.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.task.R;

/** Binds R.layout.item_creation_photo. */
public final class ItemCreationPhotoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  @NonNull
  public final android.widget.ImageView ivCreation;
  @NonNull
  public final android.view.View btnPreview;

  private ItemCreationPhotoBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivCreation, android.view.View btnPreview) {
    this.rootView = rootView;
    this.ivCreation = ivCreation;
    this.btnPreview = btnPreview;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_creation_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationPhotoBinding bind(@NonNull View rootView) {
    // An id absent from the layout leaves its field null instead of raising, while a root that is
    // not a FrameLayout fails the cast.
    return new ItemCreationPhotoBinding((android.widget.FrameLayout) rootView, rootView.findViewById(R.id.ivCreation), rootView.findViewById(R.id.btnPreview));
  }
}
