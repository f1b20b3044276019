/*
 * Binds the fragment_userworks layout, whose root is a Vp2NestedScrollable holding a
 * SmartRefreshLayout and a MeRecyclerView. inflate builds the tree and passes the root to bind.
 * bind looks up the two children by id and stops with an exception naming the first one not found.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.common.widget.viewpager2.Vp2NestedScrollable;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.mine.widget.MeRecyclerView;

import m0.ViewBinding;
import m0.ViewBindings;

public final class FragmentUserworksBinding implements ViewBinding {
  @NonNull
  private final Vp2NestedScrollable rootView;

  @NonNull
  public final MeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Refers to the same object as rootView. The root is stored twice: once privately for getRoot
   * and once as a public field.
   */
  @NonNull
  public final Vp2NestedScrollable vp2NestedScrollable;

  private FragmentUserworksBinding(@NonNull Vp2NestedScrollable rootView,
      @NonNull MeRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Vp2NestedScrollable vp2NestedScrollable) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.vp2NestedScrollable = vp2NestedScrollable;
  }

  @Override
  @NonNull
  public Vp2NestedScrollable getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent. Otherwise bind
    // would search and cast the parent.
    View root = inflater.inflate(R.layout.fragment_userworks, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserworksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      MeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself needs no lookup, so there is no null check. A root of another type throws
      // ClassCastException at this cast.
      Vp2NestedScrollable vp2NestedScrollable = (Vp2NestedScrollable) rootView;

      return new FragmentUserworksBinding((Vp2NestedScrollable) rootView, recyclerView,
          refreshLayout, vp2NestedScrollable);
    }
    // id holds the last id tried, for example R.id.refreshLayout when the recycler view was found
    // but the refresh layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
