/*
 * Gives typed references to the six child views of the task filter dialog layout, with a
 * BLConstraintLayout root. The inflate methods build the tree and call bind, which resolves every
 * child by id before calling the private constructor. A returned instance therefore has all fields
 * set, and they never change after construction.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.task.R;

public final class DialogTaskFilterBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final Button btnRest;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Declared as plain View, so any view class under the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvLab;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTaskFilterBinding(@NonNull BLConstraintLayout rootView, @NonNull Button btnRest,
      @NonNull Button btnSure, @NonNull AppCompatImageView ivClose, @NonNull View line,
      @NonNull RecyclerView rvLab, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRest = btnRest;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.line = line;
    this.rvLab = rvLab;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent for layout parameters only; the attach is the separate addView
    // step.
    View root = inflater.inflate(R.layout.dialog_task_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A miss breaks out with id naming the failed lookup, and the two lines after the block report
    // it.
    missingId: {
      // Lookups run in field order; with btnRest and rvLab both missing, the message names
      // btnRest.
      id = R.id.btnRest;
      Button btnRest = ViewBindings.findChildViewById(rootView, id);
      if (btnRest == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rvLab;
      RecyclerView rvLab = ViewBindings.findChildViewById(rootView, id);
      if (rvLab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root after all six children were found, so a root of another type fails here
      // with ClassCastException.
      return new DialogTaskFilterBinding((BLConstraintLayout) rootView, btnRest, btnSure, ivClose,
          line, rvLab, tvTitle);
    }
    // The failed id is turned into its package:id/name string so the exception shows which layout
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
