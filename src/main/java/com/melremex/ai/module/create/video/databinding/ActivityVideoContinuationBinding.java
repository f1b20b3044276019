/*
 * Binds the activity_video_continuation layout, whose one required child is the fragment container
 * videoContinuationFragment under a ConstraintLayout root. inflate builds the tree, optionally
 * attaches it, and hands it to bind. bind returns a binding only when the container is found.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoContinuationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView videoContinuationFragment;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private ActivityVideoContinuationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView videoContinuationFragment) {
    this.rootView = rootView;
    this.videoContinuationFragment = videoContinuationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoContinuationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoContinuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_continuation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoContinuationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.videoContinuationFragment;
      FragmentContainerView videoContinuationFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoContinuationFragment == null) {
        break missingId;
      }

      // The root is cast without a check, so calling bind on a view that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityVideoContinuationBinding((ConstraintLayout) rootView,
          videoContinuationFragment);
    }
    // getResourceName turns the int id into its full name for the message, ending in
    // id/videoContinuationFragment when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
