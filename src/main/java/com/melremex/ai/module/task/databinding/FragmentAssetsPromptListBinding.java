/*
 * Binds R.layout.fragment_assets_prompt_list, whose ConstraintLayout root holds a refresh layout,
 * a task RecyclerView, a loading image, a no-data container with its image and text, the tvAdd and
 * tvAddPrompt text views, and an included error layout. inflate creates the tree, and bind
 * resolves all nine ids in order. bind wraps the error include in its own binding and builds the
 * instance only once every id is found. No empty or search-empty include is bound; the no-data
 * state is made of plain views.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.common.databinding.LayoutNetErrCommBinding;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.task.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FragmentAssetsPromptListBinding implements ViewBinding {
  /**
   * Private; callers obtain it, typed as ConstraintLayout, through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; the error-state widgets are reached through its fields.
   */
  @NonNull
  public final LayoutNetErrCommBinding errorLayout;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  @NonNull
  public final AppCompatImageView ivNoData;

  /**
   * Bound as LinearLayoutCompat; a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llNoDataContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final BLTextView tvAddPrompt;

  @NonNull
  public final AppCompatTextView tvNoData;

  private FragmentAssetsPromptListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNetErrCommBinding errorLayout,
      @NonNull AnimatedWebpImageView ivDataLoading, @NonNull AppCompatImageView ivNoData,
      @NonNull LinearLayoutCompat llNoDataContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvTasks, @NonNull AppCompatTextView tvAdd,
      @NonNull BLTextView tvAddPrompt, @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.ivDataLoading = ivDataLoading;
    this.ivNoData = ivNoData;
    this.llNoDataContainer = llNoDataContainer;
    this.refreshLayout = refreshLayout;
    this.rvTasks = rvTasks;
    this.tvAdd = tvAdd;
    this.tvAddPrompt = tvAddPrompt;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsPromptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsPromptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects; parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_assets_prompt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsPromptListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order errorLayout, ivDataLoading, ivNoData, llNoDataContainer,
    // refreshLayout, rvTasks, tvAdd, tvAddPrompt, tvNoData, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.errorLayout;
      // findChildViewById looks among the root's children and their subtrees, skipping the root
      // itself, and returns null when nothing matches.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Errors raised by the nested bind surface here, before the later ids are searched.
      LayoutNetErrCommBinding binding_errorLayout = LayoutNetErrCommBinding.bind(errorLayout);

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

      id = R.id.llNoDataContainer;
      LinearLayoutCompat llNoDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataContainer == null) {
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

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAddPrompt;
      BLTextView tvAddPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrompt == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Runs only when all nine lookups have succeeded; the cast demands a ConstraintLayout root.
      return new FragmentAssetsPromptListBinding((ConstraintLayout) rootView, binding_errorLayout,
          ivDataLoading, ivNoData, llNoDataContainer, refreshLayout, rvTasks, tvAdd, tvAddPrompt,
          tvNoData);
    }
    // id is left at the failed lookup, so a missing tvNoData, for example, puts its full resource
    // name, package:id/tvNoData, in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
