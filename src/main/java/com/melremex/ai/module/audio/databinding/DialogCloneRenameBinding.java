/*
 * Holds the views of the dialog_clone_rename layout under a ConstraintLayout root: a title, a
 * rename text field, yes and no buttons, a LinearLayout, and three views typed only as View.
 * Inflation leads to bind, which resolves all eight ids one at a time in field order. It builds
 * the binding only when none is missing, and otherwise throws a NullPointerException naming the
 * first absent id.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.audio.R;

public final class DialogCloneRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final BLTextView btnYes;

  @NonNull
  public final BLEditText editRename;

  /**
   * Typed as plain View, so any widget carrying this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View ivDiver;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTopSpace;

  @NonNull
  public final View vTopTextSpace;

  /**
   * Private; bind is its only caller and passes it eight views it has already checked for null.
   */
  private DialogCloneRenameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull BLTextView btnYes, @NonNull BLEditText editRename, @NonNull View ivDiver,
      @NonNull LinearLayout llBtn, @NonNull TextView tvTitle, @NonNull View vTopSpace,
      @NonNull View vTopTextSpace) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.editRename = editRename;
    this.ivDiver = ivDiver;
    this.llBtn = llBtn;
    this.tvTitle = tvTitle;
    this.vTopSpace = vTopSpace;
    this.vTopTextSpace = vTopTextSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloneRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloneRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false gives the root layout params from parent.
    // The explicit addView below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clone_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloneRenameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      // Assigning the generic lookup result to BLTextView casts it, so a different view class with
      // this id throws ClassCastException instead of breaking out.
      BLTextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.editRename;
      BLEditText editRename = ViewBindings.findChildViewById(rootView, id);
      if (editRename == null) {
        break missingId;
      }

      id = R.id.ivDiver;
      View ivDiver = ViewBindings.findChildViewById(rootView, id);
      if (ivDiver == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTopSpace;
      View vTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTopSpace == null) {
        break missingId;
      }

      id = R.id.vTopTextSpace;
      View vTopTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (vTopTextSpace == null) {
        break missingId;
      }

      return new DialogCloneRenameBinding((ConstraintLayout) rootView, btnNo, btnYes, editRename,
          ivDiver, llBtn, tvTitle, vTopSpace, vTopTextSpace);
    }
    // Reached only by break, with id left at the failed lookup. If btnNo and btnYes exist but
    // editRename does not, the message carries a resource name ending in id/editRename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
