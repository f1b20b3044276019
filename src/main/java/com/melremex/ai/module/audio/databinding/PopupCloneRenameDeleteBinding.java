/*
 * Binds the clone rename/delete popup layout: a ConstraintLayout root that contains an arrow
 * image, a BLLinearLayout, rename and delete text views, and a line view. inflate builds it from
 * R.layout.popup_clone_rename_delete and passes the root to bind. bind requires all five ids and
 * checks them in the order ivArrow, llCtrlLayout, tvDelete, tvRename, viewLine. The private
 * constructor runs only after the last lookup, so every field of an instance is non-null.
 */
package com.melremex.ai.module.audio.databinding;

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

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.melremex.ai.module.audio.R;

public final class PopupCloneRenameDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Exposed as a plain view. tvDelete, tvRename and viewLine are searched from rootView, not from
   * this layout.
   */
  @NonNull
  public final BLLinearLayout llCtrlLayout;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final BLView viewLine;

  private PopupCloneRenameDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull BLLinearLayout llCtrlLayout,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvRename,
      @NonNull BLView viewLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llCtrlLayout = llCtrlLayout;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated detached and without parent layout params.
   */
  @NonNull
  public static PopupCloneRenameDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCloneRenameDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.popup_clone_rename_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCloneRenameDeleteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: with tvRename absent, the first three lookups succeed, id becomes R.id.tvRename,
    // and viewLine is never searched, so the message names tvRename.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llCtrlLayout;
      BLLinearLayout llCtrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCtrlLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.viewLine;
      BLView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // ClassCastException here if the popup's root is not a ConstraintLayout.
      return new PopupCloneRenameDeleteBinding((ConstraintLayout) rootView, ivArrow, llCtrlLayout,
          tvDelete, tvRename, viewLine);
    }
    // Executed only after a break, when id holds the identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
