/*
 * Gives typed access to the task progress layout, whose BLConstraintLayout root holds a
 * WebpImageView from the common module and two AppCompatTextView labels. inflate builds the tree
 * from the layout resource. bind then checks the three ids in order and throws for the first one
 * missing.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.common.widget.WebpImageView;
import com.melremex.ai.module.task.R;

public final class LayoutTaskProgressBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final WebpImageView ivProgress;

  @NonNull
  public final AppCompatTextView tvEstimatedTime;

  @NonNull
  public final AppCompatTextView tvProgressTips;

  /**
   * Reached only through bind, after each of the three views was found.
   */
  private LayoutTaskProgressBinding(@NonNull BLConstraintLayout rootView,
      @NonNull WebpImageView ivProgress, @NonNull AppCompatTextView tvEstimatedTime,
      @NonNull AppCompatTextView tvProgressTips) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvProgressTips = tvProgressTips;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ivProgress is found but tvEstimatedTime is not, the break carries R.id.tvEstimatedTime to
    // the throw, and tvProgressTips is never looked up.
    missingId: {
      id = R.id.ivProgress;
      WebpImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTime;
      AppCompatTextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tvProgressTips;
      AppCompatTextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout for this cast, matching the type getRoot returns.
      return new LayoutTaskProgressBinding((BLConstraintLayout) rootView, ivProgress,
          tvEstimatedTime, tvProgressTips);
    }
    // The message uses the resource name of the failed id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
