/*
 * Gives typed references to the six child views of the task feedback dialog layout. Its root,
 * unlike the other dialogs here, is a BLLinearLayout. The inflate methods build the tree and call
 * bind, which finds each child by id in field order and then calls the private constructor. An
 * instance therefore has all fields set, and they stay fixed after construction.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.melremex.ai.module.common.widget.input.CommonInput;
import com.melremex.ai.module.task.R;

public final class DialogTaskFeedbackBinding implements ViewBinding {
  /**
   * Typed as BLLinearLayout because bind casts the root to it; getRoot returns that type.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvLab;

  /**
   * Custom input widget from the common module; the view under textInput must be this class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonInput textInput;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTaskFeedbackBinding(@NonNull BLLinearLayout rootView, @NonNull Button btnSure,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvLab,
      @NonNull CommonInput textInput, @NonNull TextView tvMore, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.rvLab = rvLab;
    this.textInput = textInput;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; the addView below attaches on request.
    View root = inflater.inflate(R.layout.dialog_task_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFeedbackBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out with id still set to that lookup, which the message after the
    // block reports.
    missingId: {
      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvLab;
      RecyclerView rvLab = ViewBindings.findChildViewById(rootView, id);
      if (rvLab == null) {
        break missingId;
      }

      // Lookups follow field order; with textInput and tvTitle both missing, only textInput is
      // named.
      id = R.id.textInput;
      CommonInput textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a BLLinearLayout fails only after every
      // child was found.
      return new DialogTaskFeedbackBinding((BLLinearLayout) rootView, btnSure, ivClose, rvLab,
          textInput, tvMore, tvTitle);
    }
    // Converts the failed id to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
