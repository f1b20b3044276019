/*
 * Turns the activity_mediaflow layout into a typed holder for its fragment container and back
 * button. Either inflate overload builds the view tree and passes its root to bind, which finds
 * both children by id. bind either returns a holder with every field set or throws, so callers
 * never get a partly filled instance.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;

/** The views of activity_mediaflow: the work detail screen: the pager fragment's container and the back button. */
public final class ActivityMediaflowBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final FragmentContainerView fcvFragment;
  @NonNull public final ImageView ivBack;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private ActivityMediaflowBinding(FrameLayout rootView, FragmentContainerView fcvFragment, ImageView ivBack) {
    this.rootView = rootView;
    this.fcvFragment = fcvFragment;
    this.ivBack = ivBack;
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ActivityMediaflowBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityMediaflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent. A parent, if given,
    // only supplies layout params, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.activity_mediaflow, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityMediaflowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found,
    // and the exception below reports it.
    missingId: {
      id = R.id.fcvFragment;
      FragmentContainerView fcvFragment = ViewBindings.findChildViewById(rootView, id);
      if (fcvFragment == null) break missingId;
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      return new ActivityMediaflowBinding((FrameLayout) rootView, fcvFragment, ivBack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
