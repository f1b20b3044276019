/*
 * Binds the activity_create_voice layout: both inflate overloads build the tree and pass it to
 * bind, which finds the fragment container, panel and toolbar by id and stores them with the
 * RelativeLayout root. Lookups run in field order, and the first id not found aborts binding with
 * a NullPointerException that names it.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.common.widget.PanelLayout;

public final class ActivityCreateVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final PanelLayout panelLayout;

  /**
   * Refers to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CommonToolbarLayout toolbar;

  /**
   * Only bind constructs instances, after checking each view, so all fields are non-null.
   */
  private ActivityCreateVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragContainer, @NonNull PanelLayout panelLayout,
      @NonNull RelativeLayout rootLayout, @NonNull CommonToolbarLayout toolbar) {
    this.rootView = rootView;
    this.fragContainer = fragContainer;
    this.panelLayout = panelLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only lends layout params to the root. Attaching is done by
    // hand below and fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragContainer;
      FragmentContainerView fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      PanelLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // There is no lookup because the root already is the rootLayout view; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreateVoiceBinding((RelativeLayout) rootView, fragContainer, panelLayout,
          rootLayout, toolbar);
    }
    // id keeps the failed lookup: with fragContainer found but panelLayout absent, toolbar is
    // never checked and the message names panelLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
