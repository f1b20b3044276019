/*
 * Binds the fragment_video layout: a FrameLayout root holding a SmartRefreshLayout, a ViewPager2,
 * a ProgressBar and a TextView. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and then run bind, which is the one place where the children
 * are found. bind checks the four ids in a fixed order and either returns a binding with every
 * field set or throws, naming the first id that was not found.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.melremex.ai.module.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of fragment_video: the work detail pager: the pull-to-refresh pager, its loading view and the empty note. */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final ViewPager2 viewPager2;
  @NonNull public final ProgressBar ivDataLoading;
  @NonNull public final TextView emptyLayout;

  private FragmentVideoBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout, ViewPager2 viewPager2, ProgressBar ivDataLoading, TextView emptyLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewPager2 = viewPager2;
    this.ivDataLoading = ivDataLoading;
    this.emptyLayout = emptyLayout;
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  /**
   * With a null parent the inflater has no container to resolve the root's layout attributes
   * against, so the XML root's layout params are not applied.
   */
  @NonNull public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachToParent true with a null
    // parent fails at addView on the next line.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after the block with id still set to that lookup's
    // id. For example, a layout holding refreshLayout and viewPager2 but lacking both
    // ivDataLoading and emptyLayout reports only ivDataLoading.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) break missingId;
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) break missingId;
      id = R.id.ivDataLoading;
      ProgressBar ivDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivDataLoading == null) break missingId;
      id = R.id.emptyLayout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) break missingId;
      // The root must be a FrameLayout, or this cast throws ClassCastException after all four
      // lookups have already passed.
      return new FragmentVideoBinding((FrameLayout) rootView, refreshLayout, viewPager2, ivDataLoading, emptyLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
