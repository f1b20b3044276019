/*
 * Typed access to the views of the activity_creative_effect layout: inflate creates the view tree
 * and passes it to bind, which finds the dim view, fragment container and toolbar by ID and fails
 * fast if any is absent. The RelativeLayout root is kept private and returned by getRoot.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.home.R;

public final class ActivityCreativeEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dimView;

  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final CommonToolbarLayout toolbar;

  private ActivityCreativeEffectBinding(@NonNull RelativeLayout rootView, @NonNull View dimView,
      @NonNull FragmentContainerView fragContainer, @NonNull CommonToolbarLayout toolbar) {
    this.rootView = rootView;
    this.dimView = dimView;
    this.fragContainer = fragContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreativeEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreativeEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the view is
    // added by hand below, which needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_creative_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreativeEffectBinding bind(@NonNull View rootView) {
    // Bind each required child view; a missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, so the
    // first missing view in this order is the one reported.
    missingId: {
      id = R.id.dimView;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FragmentContainerView fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ActivityCreativeEffectBinding((RelativeLayout) rootView, dimView, fragContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
