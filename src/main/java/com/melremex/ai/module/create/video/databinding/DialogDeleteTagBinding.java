/*
 * Binds the dialog_delete_tag layout: a BLLinearLayout root with a title, a content text and two
 * BLTextView buttons, tvCancel and tvDelete. bind looks them up in the order tvCancel, tvContent,
 * tvDelete, tvTitle and throws on the first one absent, naming it. inflate creates the tree and
 * delegates to bind.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeleteTagBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores views bind has already found; it performs no lookups or checks itself, which is why it
   * stays private.
   */
  private DialogDeleteTagBinding(@NonNull BLLinearLayout rootView, @NonNull BLTextView tvCancel,
      @NonNull AppCompatTextView tvContent, @NonNull BLTextView tvDelete,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only. attachToParent true then adds the root
    // explicitly, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_delete_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteTagBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // A BLTextView is requested, so the view with this id must be that class or a subclass.
      // Otherwise the assignment throws ClassCastException.
      BLTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      BLTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout without a check; it is not searched for by id.
      return new DialogDeleteTagBinding((BLLinearLayout) rootView, tvCancel, tvContent, tvDelete,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
