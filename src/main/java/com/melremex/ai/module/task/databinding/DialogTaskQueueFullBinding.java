/*
 * Gives typed access to the queue-full dialog's views. inflate builds
 * R.layout.dialog_task_queue_full, and bind finds five required children under its
 * ConstraintLayout root. The result exposes those children as fields and the root through
 * getRoot().
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.task.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class DialogTaskQueueFullBinding implements ViewBinding {
  /**
   * Exposed as ConstraintLayout through getRoot(), so callers can use it directly as the dialog's
   * content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final BLTextView btnOpenVip;

  @NonNull
  public final AppCompatTextView btnWait;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTaskQueueFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull BLTextView btnOpenVip,
      @NonNull AppCompatTextView btnWait, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOpenVip = btnOpenVip;
    this.btnWait = btnWait;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach.
   */
  @NonNull
  public static DialogTaskQueueFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskQueueFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. Attaching by hand
    // keeps root as the inflated layout rather than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.dialog_task_queue_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskQueueFullBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order btnCancel, btnOpenVip, btnWait, tvContent, tvTitle. If both
    // btnWait and tvTitle are absent, the error names btnWait, because the first break ends the
    // search.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOpenVip;
      BLTextView btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.btnWait;
      AppCompatTextView btnWait = ViewBindings.findChildViewById(rootView, id);
      if (btnWait == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when all
      // children were found.
      return new DialogTaskQueueFullBinding((ConstraintLayout) rootView, btnCancel, btnOpenVip,
          btnWait, tvContent, tvTitle);
    }
    // id still holds the lookup that failed, so its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
