/*
 * Binds the custom_app_bar layout: a ConstraintLayout root with a back ImageView and a title
 * TextView. bind searches for the two children by id and reports the first one that is missing.
 * The root is exposed both through getRoot and as customAppbar.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ConstraintLayout customAppbar;

  @NonNull
  public final TextView tvTitle;

  private CustomAppBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btBack,
      @NonNull ConstraintLayout customAppbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.customAppbar = customAppbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAppBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      // customAppbar is the root cast directly, so it is never null and is the same object getRoot
      // returns. It sits between the two lookups and does not change id.
      ConstraintLayout customAppbar = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomAppBarBinding((ConstraintLayout) rootView, btBack, customAppbar, tvTitle);
    }
    // If btBack is missing, the tvTitle check never runs and the message names btBack only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
