/*
 * Binds the picture upload history layout to typed fields for refreshLayout, rv and uiStateView.
 * inflate turns the layout resource into views and passes the root to bind. bind looks the three
 * children up in a fixed order and returns a binding only if every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first id not found.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.pictureselector.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.common.helper.uistate.UIStateView;

public final class FragmentPictureUploadHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final UIStateView uiStateView;

  private FragmentPictureUploadHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull UIStateView uiStateView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.uiStateView = uiStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here affects only layout params; the view joins the parent only through addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_picture_upload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureUploadHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Example: with refreshLayout absent, the very first check breaks, and neither rv nor
    // uiStateView is searched.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.uiStateView;
      UIStateView uiStateView = ViewBindings.findChildViewById(rootView, id);
      if (uiStateView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPictureUploadHistoryBinding((ConstraintLayout) rootView, refreshLayout, rv,
          uiStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
