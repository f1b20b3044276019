/*
 * Holds the views of the activity_create_audio layout: inflate builds the tree and always finishes
 * in bind, which finds the fragment container, panel and toolbar by id and keeps them beside the
 * RelativeLayout root. bind may also be called on a tree inflated elsewhere, and the first id it
 * cannot find stops it with a NullPointerException.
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

public final class ActivityCreateAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragContainer;

  @NonNull
  public final PanelLayout panelLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CommonToolbarLayout toolbar;

  /**
   * Private and called only from bind once every lookup has succeeded, so no field of a built
   * instance is null.
   */
  private ActivityCreateAudioBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityCreateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater a parent without attaching lets it size the root with layout params from
    // that parent. Attaching is done separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAudioBinding bind(@NonNull View rootView) {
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

      // The root holds the rootLayout id itself, so it is cast, not searched for; a root of
      // another type throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreateAudioBinding((RelativeLayout) rootView, fragContainer, panelLayout,
          rootLayout, toolbar);
    }
    // Reached only through a break, with id set to the lookup that failed. For example, if
    // fragContainer and panelLayout were found but toolbar was not, the message ends in the
    // resource name for id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
