/*
 * Binds the all-tasks list fragment layout, R.layout.fragment_all_task_list, to typed fields under
 * a FrameLayout root. The loading image, refresh layout and task RecyclerView are stored as direct
 * views. Three other ids mark included sub-layouts, and their found roots are handed to their own
 * binding classes, so callers get nested bindings for the empty, error and search-empty states.
 * bind checks the six ids in declaration order and throws on the first one absent.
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
public final class FragmentAllTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the empty-state widgets are reached through its
   * fields.
   */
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

  @NonNull
  public final LayoutTaskListSearchEmptyBinding searchEmptyLayout;

  private FragmentAllTaskListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentAllTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout itself because attach is false here; a manual addView follows
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_all_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTaskListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // The view under this id is found as a plain View, then passed as the root to
      // LayoutTaskListEmptyBinding.bind.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, before errorLayout and the later
      // ids are looked up.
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
      // As with emptyLayout, the search-empty include must exist even when that state is not
      // shown, because a null here aborts binding.
      View searchEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }
      LayoutTaskListSearchEmptyBinding binding_searchEmptyLayout = LayoutTaskListSearchEmptyBinding.bind(searchEmptyLayout);

      // The FrameLayout cast fails with ClassCastException if the layout's root is some other
      // class.
      return new FragmentAllTaskListBinding((FrameLayout) rootView, binding_emptyLayout,
          binding_errorLayout, ivDataLoading, refreshLayout, rvTasks, binding_searchEmptyLayout);
    }
    // id names the first missing view; for example, a layout without rvTasks yields a message
    // ending in id/rvTasks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
