/*
 * Inflates or wraps item_photo_task_details, a FrameLayout holding the photo, a loading image and
 * an included error layout. Both inflate overloads funnel into bind, which resolves the children
 * in the order errorLayout, ivLoading, ivPhoto and throws, naming the first ID it cannot find. The
 * included error layout is wrapped in its own LayoutNetErrCommBinding, so its inner views are
 * reached through errorLayout, not through fields of this class.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;

import com.melremex.ai.module.common.databinding.LayoutNetErrCommBinding;
import com.melremex.ai.module.task.R;

/**
 * Holds the views of item_photo_task_details: one page of the photo result screen (the picture,
 * its loading mark and the load-error layout with its refresh button).
 */
public final class ItemPhotoTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built by LayoutNetErrCommBinding.bind from the view found under
   * R.id.errorLayout.
   */
  @NonNull
  public final LayoutNetErrCommBinding errorLayout;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivPhoto;

  private ItemPhotoTaskDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutNetErrCommBinding errorLayout, @NonNull AppCompatImageView ivLoading,
      @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.ivLoading = ivLoading;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.item_photo_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoTaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding is created immediately after the view is found, so anything thrown by
      // LayoutNetErrCommBinding.bind propagates before ivLoading is even looked up.
      LayoutNetErrCommBinding bindingErrorLayout = LayoutNetErrCommBinding.bind(errorLayout);
      id = R.id.ivLoading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }
      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }
      return new ItemPhotoTaskDetailsBinding((FrameLayout) rootView, bindingErrorLayout, ivLoading,
          ivPhoto);
    }
    // id still holds the last ID assigned before the break. For example, it is R.id.ivPhoto when
    // only the photo view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
