/*
 * Inflates or wraps layout_task_item_base_info, a LinearLayout with a TaskFrameInfoView, a
 * FlowLayout of labels and three text views for type, creation time and a tag. Both inflate
 * overloads end in bind, which resolves the five children in declaration order. bind throws with
 * the resource name of the first one it cannot find, so a returned binding always holds all five.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.task.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.melremex.ai.module.common.widget.FlowLayout;
import com.melremex.ai.module.task.widget.TaskFrameInfoView;

/** The views of layout_task_item_base_info: its LinearLayout root and the children the code binds. */
public final class LayoutTaskItemBaseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view from the task module's widget package, found by ID without a cast.
   */
  @NonNull
  public final TaskFrameInfoView taskFrameInfoView;

  /**
   * A FlowLayout from the common module, found by ID like the other children.
   */
  @NonNull
  public final FlowLayout labelsView;

  @NonNull
  public final AppCompatTextView tvTaskType;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvLeisureTag;

  private LayoutTaskItemBaseInfoBinding(@NonNull LinearLayout rootView, @NonNull TaskFrameInfoView taskFrameInfoView, @NonNull FlowLayout labelsView, @NonNull AppCompatTextView tvTaskType, @NonNull AppCompatTextView tvCreateTime, @NonNull AppCompatTextView tvLeisureTag) {
    this.rootView = rootView;
    this.taskFrameInfoView = taskFrameInfoView;
    this.labelsView = labelsView;
    this.tvTaskType = tvTaskType;
    this.tvCreateTime = tvCreateTime;
    this.tvLeisureTag = tvLeisureTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskItemBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskItemBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind gets the layout root rather than a parent. Adding to parent
    // needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_task_item_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskItemBaseInfoBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in this order, each storing its ID first, so the ID of the first
    // missing child is what reaches the exception.
    missingId: {
      id = R.id.taskFrameInfoView;
      TaskFrameInfoView taskFrameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (taskFrameInfoView == null) {
        break missingId;
      }

      id = R.id.labelsView;
      FlowLayout labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      AppCompatTextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvLeisureTag;
      AppCompatTextView tvLeisureTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLeisureTag == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutTaskItemBaseInfoBinding((LinearLayout) rootView, taskFrameInfoView, labelsView, tvTaskType, tvCreateTime, tvLeisureTag);
    }
    // For example, if tvCreateTime is missing, taskFrameInfoView, labelsView and tvTaskType were
    // already found, id is R.id.tvCreateTime, and tvLeisureTag is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
