/*
 * Wraps the item_camera_control view tree in typed fields. An instance comes from inflate, which
 * builds the layout and passes its root to bind, or from bind called on a tree that already
 * exists. bind uses the root itself as the container view and looks up the five remaining ids
 * beneath it. It throws a NullPointerException naming the first id it cannot find.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.create.video.R;

public final class ItemCameraControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root as this container.
   */
  @NonNull
  public final ConstraintLayout cameraControlContainer;

  @NonNull
  public final ImageView ivCameraControlIcon;

  @NonNull
  public final AppCompatImageView ivCameraDisable;

  @NonNull
  public final AppCompatImageView ivPreviewCover;

  @NonNull
  public final LinearLayout llSelectedBorder;

  @NonNull
  public final AppCompatTextView tvPreviewTitle;

  /**
   * Private; only bind calls it, after every lookup has succeeded. It stores the references
   * without checking them.
   */
  private ItemCameraControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraControlContainer, @NonNull ImageView ivCameraControlIcon,
      @NonNull AppCompatImageView ivCameraDisable, @NonNull AppCompatImageView ivPreviewCover,
      @NonNull LinearLayout llSelectedBorder, @NonNull AppCompatTextView tvPreviewTitle) {
    this.rootView = rootView;
    this.cameraControlContainer = cameraControlContainer;
    this.ivCameraControlIcon = ivCameraControlIcon;
    this.ivCameraDisable = ivCameraDisable;
    this.ivPreviewCover = ivPreviewCover;
    this.llSelectedBorder = llSelectedBorder;
    this.tvPreviewTitle = tvPreviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when requested, is done by addView below, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_camera_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as cameraControlContainer, so it is never looked up, and getRoot returns
      // that same object. This cast runs before any lookup, so a root of another class fails with
      // ClassCastException even if every child id is present.
      ConstraintLayout cameraControlContainer = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first one that returns null decides which id is
      // reported.
      id = R.id.ivCameraControlIcon;
      ImageView ivCameraControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraControlIcon == null) {
        break missingId;
      }

      id = R.id.ivCameraDisable;
      AppCompatImageView ivCameraDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraDisable == null) {
        break missingId;
      }

      id = R.id.ivPreviewCover;
      AppCompatImageView ivPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCover == null) {
        break missingId;
      }

      id = R.id.llSelectedBorder;
      LinearLayout llSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedBorder == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      AppCompatTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the rootView field and cameraControlContainer end
      // up holding the same reference.
      return new ItemCameraControlBinding((ConstraintLayout) rootView, cameraControlContainer,
          ivCameraControlIcon, ivCameraDisable, ivPreviewCover, llSelectedBorder, tvPreviewTitle);
    }
    // id holds the last value set before the break. For example, it is R.id.llSelectedBorder when
    // the icon, disable and cover views exist but the border does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
