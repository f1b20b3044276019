/*
 * Inflates or wraps item_video_task_sub, a FrameLayout with an AdaptSizeLayout, a cover image, a
 * play button and three included state layouts (progress, failed, cancel). Both inflate overloads
 * feed bind, which makes six lookups in a fixed order. bind wraps each included layout in its own
 * binding class right after finding it and stops at the first missing ID with a
 * NullPointerException naming it. It shares ivCover, layoutProgress and layoutFailed with
 * ItemPhotoTaskSubBinding, and adds adaptSizeLayout, ivPlayVideo and layoutCancel.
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
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.melremex.ai.module.task.widget.AdaptSizeImageView;
import com.melremex.ai.module.task.widget.AdaptSizeLayout;

/** The views of item_video_task_sub: its FrameLayout root and the children the code binds. */
public final class ItemVideoTaskSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A custom container from the module's widget package, found by ID like any other child.
   */
  @NonNull
  public final AdaptSizeLayout adaptSizeLayout;

  @NonNull
  public final AdaptSizeImageView ivCover;

  /**
   * A plain AppCompatImageView. bind only finds it and attaches no listener here.
   */
  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final ItemTaskProgressBinding layoutProgress;

  @NonNull
  public final ItemTaskFailedBinding layoutFailed;

  /**
   * The included cancel layout, held as an ItemTaskCancelBinding, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final ItemTaskCancelBinding layoutCancel;

  private ItemVideoTaskSubBinding(@NonNull FrameLayout rootView, @NonNull AdaptSizeLayout adaptSizeLayout, @NonNull AdaptSizeImageView ivCover, @NonNull AppCompatImageView ivPlayVideo, @NonNull ItemTaskProgressBinding layoutProgress, @NonNull ItemTaskFailedBinding layoutFailed, @NonNull ItemTaskCancelBinding layoutCancel) {
    this.rootView = rootView;
    this.adaptSizeLayout = adaptSizeLayout;
    this.ivCover = ivCover;
    this.ivPlayVideo = ivPlayVideo;
    this.layoutProgress = layoutProgress;
    this.layoutFailed = layoutFailed;
    this.layoutCancel = layoutCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTaskSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTaskSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind gets the layout root. An attach request needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_video_task_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTaskSubBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order, and each one first records its ID in id so a break
    // reports exactly the view that was absent.
    missingId: {
      id = R.id.adaptSizeLayout;
      AdaptSizeLayout adaptSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (adaptSizeLayout == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AdaptSizeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlayVideo;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Built before layoutFailed is searched. An exception from the nested bind therefore comes
      // out before any later missing-ID error.
      ItemTaskProgressBinding binding_layoutProgress = ItemTaskProgressBinding.bind(layoutProgress);

      id = R.id.layoutFailed;
      View layoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailed == null) {
        break missingId;
      }
      ItemTaskFailedBinding binding_layoutFailed = ItemTaskFailedBinding.bind(layoutFailed);

      id = R.id.layoutCancel;
      View layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }
      // The last nested binding. After it, all six children are known to be non-null.
      ItemTaskCancelBinding binding_layoutCancel = ItemTaskCancelBinding.bind(layoutCancel);

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new ItemVideoTaskSubBinding((FrameLayout) rootView, adaptSizeLayout, ivCover, ivPlayVideo, binding_layoutProgress, binding_layoutFailed, binding_layoutCancel);
    }
    // For example, if ivPlayVideo is the first absent view, the block breaks with id equal to
    // R.id.ivPlayVideo, and the later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
