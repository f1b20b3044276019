/*
 * Holds typed references to the views of the activity_ai_effect layout: a RelativeLayout root plus
 * a dim view, a fragment container and a toolbar. inflate builds the view tree and hands it to
 * bind. bind looks up every child first and constructs the object only when all three are found,
 * so each public field is non-null.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAiEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dimView;

  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final CommonToolbarLayout toolbar;

  private ActivityAiEffectBinding(@NonNull RelativeLayout rootView, @NonNull View dimView,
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
  public static ActivityAiEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; parent is passed only so the root's layout params
    // can be built, and attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_ai_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it naming the first missing view. For
    // example, with dimView found but fragContainer absent, the message ends in the resource name
    // of fragContainer and toolbar is never searched.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityAiEffectBinding((RelativeLayout) rootView, dimView, fragContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
