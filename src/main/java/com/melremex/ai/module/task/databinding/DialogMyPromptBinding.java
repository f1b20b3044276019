/*
 * Gives typed references to the eleven child views of the my-prompt dialog layout, with a
 * BLConstraintLayout root. They cover a list inside a refresh layout, loading and empty-state
 * views, add buttons and a title. The inflate methods build the tree and pass its root to bind.
 * bind checks every child in field order before calling the private constructor, so no field of a
 * returned instance is null. The binding holds no state beyond these final references, and showing
 * or hiding the views is left to callers.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.task.R;

public final class DialogMyPromptBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is itself a View found by id like the others, so a layout without it
   * fails bind even though it draws nothing.
   */
  @NonNull
  public final Group groupPrompt;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Custom widget from the common module; the view under ivDataLoading must be this class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  @NonNull
  public final AppCompatImageView ivNoData;

  /**
   * SmartRefreshLayout from the smart refresh library; bind requires it to be found under the
   * refreshLayout id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final BLTextView tvAddPrompt;

  @NonNull
  public final AppCompatTextView tvMyPromptTitle;

  @NonNull
  public final AppCompatTextView tvNoData;

  private DialogMyPromptBinding(@NonNull BLConstraintLayout rootView, @NonNull Group groupPrompt,
      @NonNull AppCompatImageView ivClose, @NonNull AnimatedWebpImageView ivDataLoading,
      @NonNull AppCompatImageView ivNoData, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvTasks, @NonNull BLTextView tvAdd, @NonNull BLTextView tvAddPrompt,
      @NonNull AppCompatTextView tvMyPromptTitle, @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.groupPrompt = groupPrompt;
    this.ivClose = ivClose;
    this.ivDataLoading = ivDataLoading;
    this.ivNoData = ivNoData;
    this.refreshLayout = refreshLayout;
    this.rvTasks = rvTasks;
    this.tvAdd = tvAdd;
    this.tvAddPrompt = tvAddPrompt;
    this.tvMyPromptTitle = tvMyPromptTitle;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; the addView below attaches on request.
    View root = inflater.inflate(R.layout.dialog_my_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyPromptBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, which the code after the
    // block turns into a name.
    missingId: {
      id = R.id.groupPrompt;
      // The search runs under the root, not on the root itself, so an id placed on the root view
      // would not be found.
      Group groupPrompt = ViewBindings.findChildViewById(rootView, id);
      if (groupPrompt == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      AppCompatImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Lookups follow field order; if both refreshLayout and rvTasks are missing, only
      // refreshLayout is reported.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      BLTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAddPrompt;
      BLTextView tvAddPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrompt == null) {
        break missingId;
      }

      id = R.id.tvMyPromptTitle;
      AppCompatTextView tvMyPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPromptTitle == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a root that is not a BLConstraintLayout then
      // fails the cast with ClassCastException.
      return new DialogMyPromptBinding((BLConstraintLayout) rootView, groupPrompt, ivClose,
          ivDataLoading, ivNoData, refreshLayout, rvTasks, tvAdd, tvAddPrompt, tvMyPromptTitle,
          tvNoData);
    }
    // getResourceName maps the failed id to its package:id/name form for the message; for an
    // absent tvNoData it ends in :id/tvNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
