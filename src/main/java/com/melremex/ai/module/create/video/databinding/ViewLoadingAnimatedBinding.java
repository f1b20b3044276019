/*
 * Binds a layout whose root is a LinearLayout. inflate produces the view tree, and bind finds an
 * ImageView ivCancelUpdate, a LinearLayoutCompat llLR and a TextView tvImgUpdateTips under that
 * root. The binding keeps these in final fields, and getRoot returns the LinearLayout. A missing
 * child makes bind throw with its resource name instead of returning a binding.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.create.video.R;

/**
 * The root is typed as LinearLayout, not a constraint layout, so getRoot returns LinearLayout and
 * bind casts to that type.
 */
public final class ViewLoadingAnimatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancelUpdate;

  @NonNull
  public final LinearLayoutCompat llLR;

  @NonNull
  public final TextView tvImgUpdateTips;

  private ViewLoadingAnimatedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancelUpdate, @NonNull LinearLayoutCompat llLR,
      @NonNull TextView tvImgUpdateTips) {
    this.rootView = rootView;
    this.ivCancelUpdate = ivCancelUpdate;
    this.llLR = llLR;
    this.tvImgUpdateTips = tvImgUpdateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingAnimatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: nothing is attached, and the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingAnimatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The addView below does it, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_loading_animated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingAnimatedBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.ivCancelUpdate;
      // The generic result is cast to ImageView by assignment, so the id must sit on an ImageView
      // or a subclass, or this line throws ClassCastException.
      ImageView ivCancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUpdate == null) {
        break missingId;
      }

      id = R.id.llLR;
      LinearLayoutCompat llLR = ViewBindings.findChildViewById(rootView, id);
      if (llLR == null) {
        break missingId;
      }

      id = R.id.tvImgUpdateTips;
      TextView tvImgUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImgUpdateTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children were found, so a wrong root
      // type is detected last.
      return new ViewLoadingAnimatedBinding((LinearLayout) rootView, ivCancelUpdate, llLR,
          tvImgUpdateTips);
    }
    // id is the first child that was not found. For example, if llLR and tvImgUpdateTips are both
    // absent, the message names llLR, because ivCancelUpdate was found and the break came at llLR.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
