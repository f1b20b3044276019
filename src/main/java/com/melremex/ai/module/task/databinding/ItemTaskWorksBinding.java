/*
 * Binds the item_task_works layout, a ConstraintLayout holding a TaskFrameInfoView and two text
 * views. bind looks the children up in the order frame view, tvStep, tvWorkType and returns a
 * binding only when all three exist. Otherwise it throws, naming the first id that was not found.
 * inflate creates the layout detached and delegates to bind.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.task.R;
import com.melremex.ai.module.task.widget.TaskFrameInfoView;

public final class ItemTaskWorksBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TaskFrameInfoView taskFrameInfoView;

  public final AppCompatTextView tvStep;

  public final AppCompatTextView tvWorkType;

  private ItemTaskWorksBinding(ConstraintLayout rootView, TaskFrameInfoView taskFrameInfoView,
      AppCompatTextView tvStep, AppCompatTextView tvWorkType) {
    this.rootView = rootView;
    this.taskFrameInfoView = taskFrameInfoView;
    this.tvStep = tvStep;
    this.tvWorkType = tvWorkType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTaskWorksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskWorksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root; when attachToParent is true, parent must be non-null
    // because the root is added to it here.
    View root = inflater.inflate(R.layout.item_task_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskWorksBinding bind(View rootView) {
    // id holds the view that is looked up last, so a missing one can be reported
    int id = R.id.taskFrameInfoView;
    TaskFrameInfoView taskFrameInfoView =
        (TaskFrameInfoView) ViewBindings.findChildViewById(rootView, id);
    if (taskFrameInfoView != null) {
      id = R.id.tvStep;
      AppCompatTextView tvStep = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep != null) {
        id = R.id.tvWorkType;
        AppCompatTextView tvWorkType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWorkType != null) {
          // The root is cast only after all three children have been found.
          return new ItemTaskWorksBinding((ConstraintLayout) rootView, taskFrameInfoView, tvStep,
              tvWorkType);
        }
      }
    }
    // Example: if taskFrameInfoView and tvStep exist but tvWorkType does not, id is
    // R.id.tvWorkType at this point, and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
