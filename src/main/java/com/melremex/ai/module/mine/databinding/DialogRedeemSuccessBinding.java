/*
 * Inflates or wraps the dialog_redeem_success layout and exposes its root and five child views as
 * final, typed fields. Both inflate overloads end in bind. bind is the only place that resolves
 * children by ID and calls the private constructor, so an instance never exists with a null field.
 * Callers either inflate a fresh tree or call bind on a view already inflated from this layout,
 * and the fields are set once and never reassigned.
 */
package com.melremex.ai.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.mine.R;

public final class DialogRedeemSuccessBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the layout's root class;
   * bind casts whatever root it is given to this type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnStart;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvSuccess;

  private DialogRedeemSuccessBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnStart, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivSuccess, @NonNull TextView tvMember,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.tvMember = tvMember;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, so the caller must place the
    // returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedeemSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of the parent, which is
    // the view bind needs. The parent, when given, still supplies layout params. Passing
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_redeem_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedeemSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Example: if ivClose is absent, id still holds R.id.ivClose when the break runs, so the
    // message names that entry as package:id/ivClose. ivSuccess, tvMember and tvSuccess are then
    // never searched.
    missingId: {
      id = R.id.btnStart;
      BLTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's BLConstraintLayout root; passing a view of
      // another class throws ClassCastException here, even though every child lookup succeeded.
      return new DialogRedeemSuccessBinding((BLConstraintLayout) rootView, btnStart, ivClose,
          ivSuccess, tvMember, tvSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
