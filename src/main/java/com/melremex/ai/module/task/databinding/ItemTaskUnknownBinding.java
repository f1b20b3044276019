/*
 * Binds the item_task_unknown layout, a ConstraintLayout that exposes no child views. The binding
 * only holds the root and returns it. inflate creates the layout detached and delegates to bind.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melremex.ai.module.task.R;

public final class ItemTaskUnknownBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ItemTaskUnknownBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTaskUnknownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskUnknownBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the layout root is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_task_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskUnknownBinding bind(View rootView) {
    // Null is rejected explicitly because no child lookup touches the view, and casting null would
    // otherwise pass silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTaskUnknownBinding((ConstraintLayout) rootView);
  }
}
