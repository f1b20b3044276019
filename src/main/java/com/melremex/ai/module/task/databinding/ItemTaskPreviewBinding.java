/*
 * Wraps the item_task_preview layout, which consists of a single AppCompatImageView. That view is
 * both the binding's root and its ivPreview field. inflate creates the layout and then passes it
 * to bind.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.task.R;

public final class ItemTaskPreviewBinding implements ViewBinding {
  private final AppCompatImageView rootView;

  public final AppCompatImageView ivPreview;

  private ItemTaskPreviewBinding(AppCompatImageView rootView, AppCompatImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }

  public static ItemTaskPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so that the image view itself comes back; a true attachToParent
    // needs a non-null parent to add it to.
    View root = inflater.inflate(R.layout.item_task_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskPreviewBinding bind(View rootView) {
    // Null is rejected here because the cast below would let a null root through unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, since the image is the root; a root of another type fails at this
    // cast.
    AppCompatImageView ivPreview = (AppCompatImageView) rootView;
    return new ItemTaskPreviewBinding((AppCompatImageView) rootView, ivPreview);
  }
}
