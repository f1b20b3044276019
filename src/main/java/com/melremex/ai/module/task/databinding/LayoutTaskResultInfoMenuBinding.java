/*
 * Gives typed access to the task result info menu layout: a ConstraintLayout root holding a
 * RectIndicator, a FlowLayout, a TaskFrameInfoView, an AppCompatTextView and a plain View. inflate
 * builds the tree from the layout resource and hands the root to bind. bind resolves the five ids
 * in field order and constructs the binding only after every one is found. Each bind call returns
 * a new instance whose final fields refer into the one view tree.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.FlowLayout;
import com.melremex.ai.module.common.widget.RectIndicator;
import com.melremex.ai.module.task.R;
import com.melremex.ai.module.task.widget.TaskFrameInfoView;

public final class LayoutTaskResultInfoMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectIndicator indicator;

  @NonNull
  public final FlowLayout labelsLayout;

  @NonNull
  public final TaskFrameInfoView taskFrameInfoView;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  /**
   * Declared as plain View, so callers get only the base View API for this child.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private LayoutTaskResultInfoMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectIndicator indicator, @NonNull FlowLayout labelsLayout,
      @NonNull TaskFrameInfoView taskFrameInfoView, @NonNull AppCompatTextView tvPolicyTips,
      @NonNull View view) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.labelsLayout = labelsLayout;
    this.taskFrameInfoView = taskFrameInfoView;
    this.tvPolicyTips = tvPolicyTips;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskResultInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskResultInfoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes parent serve only for layout params; attaching is the separate addView below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_task_result_info_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskResultInfoMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks out with id still set, so a layout missing tvPolicyTips throws naming
    // it and never looks up view.
    missingId: {
      id = R.id.indicator;
      RectIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.labelsLayout;
      FlowLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.taskFrameInfoView;
      TaskFrameInfoView taskFrameInfoView = ViewBindings.findChildViewById(rootView, id);
      if (taskFrameInfoView == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, the type getRoot declares.
      return new LayoutTaskResultInfoMenuBinding((ConstraintLayout) rootView, indicator,
          labelsLayout, taskFrameInfoView, tvPolicyTips, view);
    }
    // The resource name makes the message readable, such as one ending in id/labelsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
