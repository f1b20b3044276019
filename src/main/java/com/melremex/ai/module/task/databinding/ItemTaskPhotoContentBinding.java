/*
 * Wraps the item_task_photo_content layout, whose root is a NoTouchRecyclerView. The root and the
 * rvPhotos field are the same view. Callers either inflate the layout through inflate, which
 * always ends in bind, or bind an existing root directly.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemTaskPhotoContentBinding implements ViewBinding {
  private final NoTouchRecyclerView rootView;

  public final NoTouchRecyclerView rvPhotos;

  private ItemTaskPhotoContentBinding(NoTouchRecyclerView rootView,
      NoTouchRecyclerView rvPhotos) {
    this.rootView = rootView;
    this.rvPhotos = rvPhotos;
  }

  @Override
  public NoTouchRecyclerView getRoot() {
    return rootView;
  }

  public static ItemTaskPhotoContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskPhotoContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root itself. It is added to parent by hand only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_task_photo_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskPhotoContentBinding bind(View rootView) {
    // The explicit null check is needed because casting null would succeed and build a binding
    // around a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast works only because the list is the root; any other root type throws
    // ClassCastException.
    NoTouchRecyclerView rvPhotos = (NoTouchRecyclerView) rootView;
    return new ItemTaskPhotoContentBinding((NoTouchRecyclerView) rootView, rvPhotos);
  }
}
