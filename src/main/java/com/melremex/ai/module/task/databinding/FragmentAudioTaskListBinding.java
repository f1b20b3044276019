/*
 * Provides typed views for R.layout.fragment_audio_task_list, with the same fields and lookups as
 * FragmentAllTaskListBinding. The FrameLayout root holds a loading image, a refresh layout, a task
 * RecyclerView and three includes, each wrapped in its own binding, for the empty, error and
 * search-empty states. Callers inflate or bind once and then read the public final fields. bind
 * fails with NullPointerException naming the first id it cannot find.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.common.databinding.LayoutNetErrCommBinding;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.task.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FragmentAudioTaskListBinding implements ViewBinding {
  /**
   * Returned by getRoot() as FrameLayout; bind casts the view it is given to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutTaskListEmptyBinding emptyLayout;

  @NonNull
  public final LayoutNetErrCommBinding errorLayout;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTasks;

  /**
   * Holds the nested binding for the search-empty include; like emptyLayout, it is always non-null
   * once bind returns.
   */
  @NonNull
  public final LayoutTaskListSearchEmptyBinding searchEmptyLayout;

  private FragmentAudioTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTaskListEmptyBinding emptyLayout,
      @NonNull LayoutNetErrCommBinding errorLayout,
      @NonNull AnimatedWebpImageView ivDataLoading, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvTasks, @NonNull LayoutTaskListSearchEmptyBinding searchEmptyLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.ivDataLoading = ivDataLoading;
    this.refreshLayout = refreshLayout;
    this.rvTasks = rvTasks;
    this.searchEmptyLayout = searchEmptyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent, which leaves attaching and container-based layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_task_list, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioTaskListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so the lookup that breaks leaves its own id behind for
    // the error message.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included view found above becomes the root for LayoutTaskListEmptyBinding.bind; any
      // exception it throws ends this bind too.
      LayoutTaskListEmptyBinding binding_emptyLayout = LayoutTaskListEmptyBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutNetErrCommBinding binding_errorLayout = LayoutNetErrCommBinding.bind(errorLayout);

      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.searchEmptyLayout;
      // This is the last lookup; once it succeeds, every local is non-null and the block can only
      // return.
      View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }
      LayoutTaskListSearchEmptyBinding binding_searchEmptyLayout = LayoutTaskListSearchEmptyBinding.bind(searchEmptyLayout);

      // Fails with ClassCastException if the inflated root is not a FrameLayout.
      return new FragmentAudioTaskListBinding((FrameLayout) rootView, binding_emptyLayout,
          binding_errorLayout, ivDataLoading, refreshLayout, rvTasks, binding_searchEmptyLayout);
    }
    // For example, a layout lacking refreshLayout breaks out after ivDataLoading is found, and the
    // thrown message ends with id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
