/*
 * Wraps view_user_base_feature so callers reach its five required children as fields after a
 * single pass of lookups. Both inflate overloads inflate the layout and end in bind, which finds
 * ivBarAvatar, tvBarUsername, tvCredit, ivMessage and ivSetting in that order, casts the root to
 * ConstraintLayout and builds the binding. A missing child stops the pass at once and turns into a
 * NullPointerException naming it. bind can also wrap an already inflated view of this layout.
 */
package com.melremex.ai.module.home.databinding;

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
import com.melremex.ai.module.home.R;

/** The views of view_user_base_feature: its ConstraintLayout root and the children the code binds. */
public final class ViewUserBaseFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBarAvatar;

  @NonNull
  public final AppCompatTextView tvBarUsername;

  @NonNull
  public final AppCompatTextView tvCredit;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivSetting;

  private ViewUserBaseFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBarAvatar, @NonNull AppCompatTextView tvBarUsername, @NonNull AppCompatTextView tvCredit, @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivSetting) {
    this.rootView = rootView;
    this.ivBarAvatar = ivBarAvatar;
    this.tvBarUsername = tvBarUsername;
    this.tvCredit = tvCredit;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBaseFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBaseFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, which bind needs; it is
    // added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_user_base_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBaseFeatureBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in order and stop at the first miss; with the first three found and
    // ivMessage absent, id holds R.id.ivMessage and ivSetting is never searched.
    missingId: {
      id = R.id.ivBarAvatar;
      AppCompatImageView ivBarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBarAvatar == null) {
        break missingId;
      }

      id = R.id.tvBarUsername;
      AppCompatTextView tvBarUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvBarUsername == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      AppCompatTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewUserBaseFeatureBinding((ConstraintLayout) rootView, ivBarAvatar, tvBarUsername, tvCredit, ivMessage, ivSetting);
    }
    // The resource name of the failed id goes into the message so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
