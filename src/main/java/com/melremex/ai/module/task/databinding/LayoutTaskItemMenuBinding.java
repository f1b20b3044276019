/*
 * Gives typed access to the four views of the task item menu layout, a LinearLayout holding three
 * text buttons and one frame. Both inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all four are found. Code that already holds an inflated root can call bind
 * directly.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.task.R;

public final class LayoutTaskItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLFrameLayout btnDelete;

  @NonNull
  public final BLTextView btnEdit;

  @NonNull
  public final BLTextView btnRecreate;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private LayoutTaskItemMenuBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnCancel,
      @NonNull BLFrameLayout btnDelete, @NonNull BLTextView btnEdit,
      @NonNull BLTextView btnRecreate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnRecreate = btnRecreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater use parent only for layout params; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_task_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskItemMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view: a layout
    // lacking btnEdit breaks with id set to R.id.btnEdit, and btnRecreate is never checked.
    missingId: {
      id = R.id.btnCancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      BLFrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      BLTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnRecreate;
      BLTextView btnRecreate = ViewBindings.findChildViewById(rootView, id);
      if (btnRecreate == null) {
        break missingId;
      }

      return new LayoutTaskItemMenuBinding((LinearLayout) rootView, btnCancel, btnDelete, btnEdit,
          btnRecreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
