/*
 * Inflates fragment_creations_list and keeps its FrameLayout root, the refresh layout and the list
 * inside it; bind fills the fields with plain findViewById lookups and runs no check on them.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.task.R;

/** Binds R.layout.fragment_creations_list. */
public final class FragmentCreationsListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  private FragmentCreationsListBinding(android.widget.FrameLayout rootView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreationsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_creations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreationsListBinding bind(@NonNull View rootView) {
    // findViewById also looks at the root itself and returns null for an id not in the layout,
    // which reaches the field as it is, with no exception.
    return new FragmentCreationsListBinding((android.widget.FrameLayout) rootView, rootView.findViewById(R.id.refreshLayout), rootView.findViewById(R.id.rv));
  }
}
