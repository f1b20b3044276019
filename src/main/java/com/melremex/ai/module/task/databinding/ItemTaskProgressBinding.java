/*
 * Binds the item_task_progress layout, whose AdaptSizeLayout root holds one required
 * WebpImageView. The root is stored both privately and as the public aslProgress field. inflate
 * creates the layout detached and delegates to bind, which verifies that the image exists before
 * building the binding.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.WebpImageView;
import com.melremex.ai.module.task.R;
import com.melremex.ai.module.task.widget.AdaptSizeLayout;

public final class ItemTaskProgressBinding implements ViewBinding {
  private final AdaptSizeLayout rootView;

  public final AdaptSizeLayout aslProgress;

  public final WebpImageView ivProgress;

  private ItemTaskProgressBinding(AdaptSizeLayout rootView, AdaptSizeLayout aslProgress,
      WebpImageView ivProgress) {
    this.rootView = rootView;
    this.aslProgress = aslProgress;
    this.ivProgress = ivProgress;
  }

  @Override
  public AdaptSizeLayout getRoot() {
    return rootView;
  }

  public static ItemTaskProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root rather than the parent; when attachToParent is true,
    // parent must be non-null since the root is added to it here.
    View root = inflater.inflate(R.layout.item_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskProgressBinding bind(View rootView) {
    // The progress container is the root itself, so a cast is enough and no lookup is made.
    AdaptSizeLayout aslProgress = (AdaptSizeLayout) rootView;

    int id = R.id.ivProgress;
    WebpImageView ivProgress = (WebpImageView) ViewBindings.findChildViewById(rootView, id);
    // If ivProgress is absent, the thrown NullPointerException names R.id.ivProgress by its full
    // resource name.
    if (ivProgress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // aslProgress is passed twice, once as the root and once as the public container field.
    return new ItemTaskProgressBinding(aslProgress, aslProgress, ivProgress);
  }
}
