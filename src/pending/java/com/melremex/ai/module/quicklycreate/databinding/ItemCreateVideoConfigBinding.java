/*
 * Wraps the item_create_video_config layout, whose root is a ConstraintLayout, in four typed child
 * references plus the root. Both inflate overloads inflate the layout and route its root through
 * bind. bind checks each child by id in a fixed order and builds the binding only when all four
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.melremex.ai.module.quicklycreate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melremex.ai.module.quicklycreate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreateVideoConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivConfigIcon;

  @NonNull
  public final AppCompatImageView ivSubscribeTag;

  @NonNull
  public final LinearLayout llConfigItem;

  @NonNull
  public final TextView tvConfigText;

  /**
   * Private, so every instance comes from bind with all four children already checked against
   * null.
   */
  private ItemCreateVideoConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivConfigIcon, @NonNull AppCompatImageView ivSubscribeTag,
      @NonNull LinearLayout llConfigItem, @NonNull TextView tvConfigText) {
    this.rootView = rootView;
    this.ivConfigIcon = ivConfigIcon;
    this.ivSubscribeTag = ivSubscribeTag;
    this.llConfigItem = llConfigItem;
    this.tvConfigText = tvConfigText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below through addView, so
    // the binding's root stays the inflated item view.
    View root = inflater.inflate(R.layout.item_create_video_config, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateVideoConfigBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id then still names the child that was
    // missing.
    missingId: {
      id = R.id.ivConfigIcon;
      // The lookup result is cast unchecked to AppCompatImageView, so a view of another class
      // under this id throws ClassCastException here.
      AppCompatImageView ivConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigIcon == null) {
        break missingId;
      }

      id = R.id.ivSubscribeTag;
      AppCompatImageView ivSubscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeTag == null) {
        break missingId;
      }

      id = R.id.llConfigItem;
      LinearLayout llConfigItem = ViewBindings.findChildViewById(rootView, id);
      if (llConfigItem == null) {
        break missingId;
      }

      id = R.id.tvConfigText;
      TextView tvConfigText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the item's root to be a
      // ConstraintLayout.
      return new ItemCreateVideoConfigBinding((ConstraintLayout) rootView, ivConfigIcon,
          ivSubscribeTag, llConfigItem, tvConfigText);
    }
    // Resolves the failed id to its package:type/name string, so a missing tvConfigText gives a
    // message ending in id/tvConfigText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
