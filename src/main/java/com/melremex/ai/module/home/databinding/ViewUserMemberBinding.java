/*
 * Wraps view_user_member so callers reach ivVipIcon, tvVipTips and tvNotVip as fields after one
 * set of lookups. Both inflate overloads inflate the layout and end in bind, which finds the three
 * children in that order, casts the root to ConstraintLayout and builds the binding. Any absent
 * child ends bind with a NullPointerException naming it. bind also wraps a view inflated elsewhere
 * from this layout.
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

/** The views of view_user_member: its ConstraintLayout root and the children the code binds. */
public final class ViewUserMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVipIcon;

  @NonNull
  public final AppCompatTextView tvVipTips;

  @NonNull
  public final AppCompatTextView tvNotVip;

  private ViewUserMemberBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivVipIcon, @NonNull AppCompatTextView tvVipTips, @NonNull AppCompatTextView tvNotVip) {
    this.rootView = rootView;
    this.ivVipIcon = ivVipIcon;
    this.tvVipTips = tvVipTips;
    this.tvNotVip = tvNotVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root bind expects; it is added
    // to parent only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMemberBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first miss; with ivVipIcon and tvVipTips found and tvNotVip absent,
    // id is R.id.tvNotVip when the break reaches the throw.
    missingId: {
      id = R.id.ivVipIcon;
      AppCompatImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tvVipTips;
      AppCompatTextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.tvNotVip;
      AppCompatTextView tvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewUserMemberBinding((ConstraintLayout) rootView, ivVipIcon, tvVipTips, tvNotVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
