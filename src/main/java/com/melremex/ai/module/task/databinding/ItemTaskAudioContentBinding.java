/*
 * Wraps the item_task_audio_content layout, whose root is itself a NoTouchRecyclerView. The
 * binding's root and its one list field therefore hold the same view. Callers either inflate the
 * layout through inflate, which ends in bind, or pass an already inflated root straight to bind.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.task.R;
import com.ws.libs.common.widget.NoTouchRecyclerView;

public final class ItemTaskAudioContentBinding implements ViewBinding {
  private final NoTouchRecyclerView rootView;

  public final NoTouchRecyclerView rvAudios;

  private ItemTaskAudioContentBinding(NoTouchRecyclerView rootView,
      NoTouchRecyclerView rvAudios) {
    this.rootView = rootView;
    this.rvAudios = rvAudios;
  }

  @Override
  public NoTouchRecyclerView getRoot() {
    return rootView;
  }

  public static ItemTaskAudioContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskAudioContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs. When attachToParent is true, parent must be non-null because the
    // view is added to it by hand here.
    View root = inflater.inflate(R.layout.item_task_audio_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskAudioContentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly because the list is the root; a root of any other view type fails
    // here with ClassCastException.
    NoTouchRecyclerView rvAudios = (NoTouchRecyclerView) rootView;
    return new ItemTaskAudioContentBinding((NoTouchRecyclerView) rootView, rvAudios);
  }
}
