/*
 * Binds the item_task_cancel layout, which has an AdaptSizeLayout root holding an
 * AdaptSizeLinearLayout content area, an animated WebP image, a second image and a text view. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent, reporting
 * it by resource name. inflate creates the layout and then delegates to bind, so both paths check
 * the same four children.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.task.R;
import com.melremex.ai.module.task.widget.AdaptSizeLayout;
import com.melremex.ai.module.task.widget.AdaptSizeLinearLayout;

public final class ItemTaskCancelBinding implements ViewBinding {
  private final AdaptSizeLayout rootView;

  /**
   * Holds the same object as the private root; the layout's root is exposed under this name as
   * well as through getRoot.
   */
  public final AdaptSizeLayout aslCancel;

  public final AdaptSizeLinearLayout aslCancelContent;

  public final AnimatedWebpImageView ivCancel;

  public final AppCompatImageView ivCancelVideoDf;

  public final AppCompatTextView tvFailed;

  private ItemTaskCancelBinding(AdaptSizeLayout rootView, AdaptSizeLayout aslCancel,
      AdaptSizeLinearLayout aslCancelContent, AnimatedWebpImageView ivCancel,
      AppCompatImageView ivCancelVideoDf, AppCompatTextView tvFailed) {
    this.rootView = rootView;
    this.aslCancel = aslCancel;
    this.aslCancelContent = aslCancelContent;
    this.ivCancel = ivCancel;
    this.ivCancelVideoDf = ivCancelVideoDf;
    this.tvFailed = tvFailed;
  }

  @Override
  public AdaptSizeLayout getRoot() {
    return rootView;
  }

  public static ItemTaskCancelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; a true attachToParent then
    // needs a non-null parent, since the view is added to it here.
    View root = inflater.inflate(R.layout.item_task_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskCancelBinding bind(View rootView) {
    // The cancel container is the root itself, so it is cast rather than looked up by id.
    AdaptSizeLayout aslCancel = (AdaptSizeLayout) rootView;

    // id holds the view that is looked up last, so a missing one can be reported
    int id = R.id.aslCancelContent;
    AdaptSizeLinearLayout aslCancelContent =
        (AdaptSizeLinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (aslCancelContent != null) {
      id = R.id.ivCancel;
      AnimatedWebpImageView ivCancel =
          (AnimatedWebpImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel != null) {
        id = R.id.ivCancelVideoDf;
        AppCompatImageView ivCancelVideoDf =
            (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCancelVideoDf != null) {
          id = R.id.tvFailed;
          AppCompatTextView tvFailed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
          if (tvFailed != null) {
            // Reached only when all four children were found; aslCancel is passed twice, once as
            // the root and once as the public field.
            return new ItemTaskCancelBinding(aslCancel, aslCancel, aslCancelContent,
                ivCancel, ivCancelVideoDf, tvFailed);
          }
        }
      }
    }
    // Example: if ivCancel is missing, id still holds R.id.ivCancel when control falls out of the
    // nested checks, so the message names that id. The ids after it are never assigned or looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
