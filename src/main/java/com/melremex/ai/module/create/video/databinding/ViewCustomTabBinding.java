/*
 * Binds a small layout whose root is a plain ConstraintLayout. inflate loads the layout and passes
 * its root to bind. bind requires an AppCompatImageView ivSubscribeTag and an AppCompatTextView
 * tvTabTitle under that root. It returns a binding that holds both children and the root, or
 * throws naming the first child it could not find.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.create.video.R;

public final class ViewCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSubscribeTag;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  private ViewCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSubscribeTag, @NonNull AppCompatTextView tvTabTitle) {
    this.rootView = rootView;
    this.ivSubscribeTag = ivSubscribeTag;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from any container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it.
    int id;
    missingId: {
      id = R.id.ivSubscribeTag;
      AppCompatImageView ivSubscribeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeTag == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both children were found.
      return new ViewCustomTabBinding((ConstraintLayout) rootView, ivSubscribeTag, tvTabTitle);
    }
    // Lookups run ivSubscribeTag first, then tvTabTitle. If both are absent, the message names
    // ivSubscribeTag, because the first break skips the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
