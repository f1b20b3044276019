/*
 * Holds the views of the incentive screen's layout: a LinearLayout root with a toolbar, a refresh
 * layout around a list, a loading image and an included error layout. inflate builds the layout
 * and hands its root to bind. bind looks up each child by id in a fixed order and fails on the
 * first one missing. The included error layout gets its own binding, so its views are reached
 * through errorLayout.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of activity_incentive: its LinearLayout root and the children the code binds. */
public final class ActivityIncentiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvIncentive;

  @NonNull
  public final AppCompatImageView ivDataLoading;

  /**
   * This is the included empty/error layout, wrapped in its own binding rather than kept as a bare
   * view.
   */
  @NonNull
  public final ItemEmptyBinding errorLayout;

  private ActivityIncentiveBinding(@NonNull LinearLayout rootView, @NonNull CommonToolbarLayout toolbar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvIncentive, @NonNull AppCompatImageView ivDataLoading, @NonNull ItemEmptyBinding errorLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.rvIncentive = rvIncentive;
    this.ivDataLoading = ivDataLoading;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, so inflate returns the layout's root and not the parent.
    // Only then is it added to the parent, so bind always gets the root itself.
    View root = inflater.inflate(R.layout.activity_incentive, parent, false);
    // When attachToParent is true, parent must be given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncentiveBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup finds nothing, the break leaves the block with
    // id still naming that view, and the message below uses it.
    int id;
    missingId: {
      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvIncentive;
      RecyclerView rvIncentive = ViewBindings.findChildViewById(rootView, id);
      if (rvIncentive == null) {
        break missingId;
      }

      id = R.id.ivDataLoading;
      AppCompatImageView ivDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // The included layout is found by the id of its include tag, then bound as a whole.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ItemEmptyBinding binding_errorLayout = ItemEmptyBinding.bind(errorLayout);

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityIncentiveBinding((LinearLayout) rootView, toolbar, refreshLayout, rvIncentive, ivDataLoading, binding_errorLayout);
    }
    // For example, a missing refreshLayout gives a message ending in its full resource name, in
    // the form package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
