/*
 * Gives typed access to the fragment_publish_info layout: a FrameLayout root holding a
 * SmartRefreshLayout and a MeRecyclerView. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by id and builds the object only when every lookup
 * succeeds; otherwise it throws, so a constructed binding never holds a null view.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.mine.widget.MeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of fragment_publish_info: its FrameLayout root and the children the code binds. */
public final class FragmentPublishInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MeRecyclerView recyclerView;

  private FragmentPublishInfoBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull MeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params are resolved against
    // it. Attaching is done separately below, so calling with attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_publish_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out to the single throw below. id always
    // holds the id last tried, so the message names the first missing view, with refreshLayout
    // checked before recyclerView.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view exception.
      return new FragmentPublishInfoBinding((FrameLayout) rootView, refreshLayout, recyclerView);
    }
    // getResourceName turns the numeric id into its full name in the package:type/entry form, so
    // the message points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
