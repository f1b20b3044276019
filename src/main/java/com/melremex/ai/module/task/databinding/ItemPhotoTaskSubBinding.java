/*
 * Inflates or wraps item_photo_task_sub, a FrameLayout with a cover image and two included layouts
 * for progress and failure. The inflate overloads end in bind, which finds ivCover, then
 * layoutProgress, then layoutFailed. bind wraps each included layout in its own binding class as
 * soon as it is found and throws with the resource name of the first missing ID.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.task.R;
import android.widget.FrameLayout;
import com.melremex.ai.module.task.widget.AdaptSizeImageView;

/** The views of item_photo_task_sub: its FrameLayout root and the children the code binds. */
public final class ItemPhotoTaskSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the module's AdaptSizeImageView. findChildViewById is generic, so the lookup result
   * is assigned without an explicit cast.
   */
  @NonNull
  public final AdaptSizeImageView ivCover;

  /**
   * Nested bindings for the included layouts. Their inner views are reached through these objects
   * rather than through fields of this class.
   */
  @NonNull
  public final ItemTaskProgressBinding layoutProgress;

  @NonNull
  public final ItemTaskFailedBinding layoutFailed;

  private ItemPhotoTaskSubBinding(@NonNull FrameLayout rootView, @NonNull AdaptSizeImageView ivCover, @NonNull ItemTaskProgressBinding layoutProgress, @NonNull ItemTaskFailedBinding layoutFailed) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layoutProgress = layoutProgress;
    this.layoutFailed = layoutFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoTaskSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoTaskSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the layout root as the view handed to bind. Adding to parent
    // happens only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_photo_task_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoTaskSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      AdaptSizeImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Bound before layoutFailed is searched, so an exception from the nested bind surfaces ahead
      // of a missing layoutFailed.
      ItemTaskProgressBinding binding_layoutProgress = ItemTaskProgressBinding.bind(layoutProgress);

      id = R.id.layoutFailed;
      View layoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailed == null) {
        break missingId;
      }
      ItemTaskFailedBinding binding_layoutFailed = ItemTaskFailedBinding.bind(layoutFailed);

      return new ItemPhotoTaskSubBinding((FrameLayout) rootView, ivCover, binding_layoutProgress, binding_layoutFailed);
    }
    // For example, with only layoutFailed absent, id holds R.id.layoutFailed, and its resource
    // name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
