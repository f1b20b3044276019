/*
 * Binds the views of the activity_create_video layout to typed fields so callers avoid
 * findViewById lookups. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each required child by id and fails on the first one missing. The private constructor only
 * stores the views bind has found. The root RelativeLayout is exposed twice, through getRoot and
 * as rootLayout.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView TabBarContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CommonToolbarLayout toolbar;

  private ActivityCreateVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView TabBarContainer, @NonNull RelativeLayout rootLayout,
      @NonNull CommonToolbarLayout toolbar) {
    this.rootView = rootView;
    this.TabBarContainer = TabBarContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVideoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.TabBarContainer;
      FragmentContainerView TabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (TabBarContainer == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a lookup, so it can never be reported missing. A
      // root of any other class throws ClassCastException here instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreateVideoBinding((RelativeLayout) rootView, TabBarContainer,
          rootLayout, toolbar);
    }
    // If the layout has TabBarContainer but no toolbar, id still holds R.id.toolbar here, and the
    // message ends with that id's full resource name, in package:id/toolbar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
