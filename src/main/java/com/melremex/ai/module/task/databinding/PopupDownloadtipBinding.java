/*
 * Inflates or wraps the popup_downloadtip layout and exposes its arrow image, a BLLinearLayout
 * container and a rename text view as typed fields. inflate creates the view tree and hands it to
 * bind. bind resolves the three ids in a fixed order and either returns a complete holder or
 * throws a NullPointerException that names the first id it could not find.
 */
package com.melremex.ai.module.task.databinding;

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
import com.melremex.ai.module.task.R;

public final class PopupDownloadtipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final BLLinearLayout llCtrlLayout;

  @NonNull
  public final AppCompatTextView tvRename;

  private PopupDownloadtipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull BLLinearLayout llCtrlLayout,
      @NonNull AppCompatTextView tvRename) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llCtrlLayout = llCtrlLayout;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDownloadtipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDownloadtipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but with the real parent keeps the parent's layout
    // params on the root. The explicit addView below then attaches it, and a true flag requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.popup_downloadtip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDownloadtipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run ivArrow, llCtrlLayout, then tvRename, and the first null ends the block with id
      // pointing at that view.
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

      id = R.id.tvRename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      return new PopupDownloadtipBinding((ConstraintLayout) rootView, ivArrow, llCtrlLayout,
          tvRename);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
