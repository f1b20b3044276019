/*
 * Wraps the item_task_video_content layout, whose root is a NoTouchRecyclerView. The root and the
 * rvVideo field hold the same view. inflate creates the layout and always goes through bind, and
 * bind can also be called on a root that was inflated elsewhere.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemTaskVideoContentBinding implements ViewBinding {
  private final NoTouchRecyclerView rootView;

  public final NoTouchRecyclerView rvVideo;

  private ItemTaskVideoContentBinding(NoTouchRecyclerView rootView,
      NoTouchRecyclerView rvVideo) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
  }

  @Override
  public NoTouchRecyclerView getRoot() {
    return rootView;
  }

  public static ItemTaskVideoContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskVideoContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached yields the layout root itself. It is added to parent by hand only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_task_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskVideoContentBinding bind(View rootView) {
    // Checked explicitly since a null root would otherwise pass through the cast and produce a
    // binding around nothing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root, so it is cast rather than looked up; any other root type throws
    // ClassCastException.
    NoTouchRecyclerView rvVideo = (NoTouchRecyclerView) rootView;
    return new ItemTaskVideoContentBinding((NoTouchRecyclerView) rootView, rvVideo);
  }
}
