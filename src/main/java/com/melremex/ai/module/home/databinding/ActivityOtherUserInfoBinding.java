/*
 * Builds a holder for the activity_other_user_info layout, taking its layout and id constants from
 * the R imported from the mine module package. Both inflate overloads create the tree and hand its
 * root to bind. bind looks up the fragment container and then the back button, and builds the
 * holder only when both are found.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.mine.R;

/** The views of activity_other_user_info: its FrameLayout root and the children the code binds. */
public final class ActivityOtherUserInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Reached only from bind, so every field it sets is a view already found in the tree.
   */
  private ActivityOtherUserInfoBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, so it is what gets returned and bound. When a parent is
    // given, it still shapes the root's layout params, and attaching it then requires that parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_other_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return. Lookups run in field order,
    // so the first absent view is the one reported.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast fails with ClassCastException.
      return new ActivityOtherUserInfoBinding((FrameLayout) rootView, fragmentContainer, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
