/*
 * Binds the tip_popup layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the arrow image, the control row and the tip
 * text by id, then stores them with the root. bind can also be called on its own for a view
 * already inflated from the same layout. If any child is absent, bind throws before an object is
 * built, so each view field of a returned instance was found.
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

import com.noober.background.view.BLLinearLayout;
import com.melremex.ai.module.create.video.R;

import m0.ViewBinding;
import m0.ViewBindings;

public final class TipPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final BLLinearLayout llCtrlLayout;

  @NonNull
  public final AppCompatTextView tvTipContent;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private TipPopupBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull BLLinearLayout llCtrlLayout, @NonNull AppCompatTextView tvTipContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llCtrlLayout = llCtrlLayout;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. Its layout params still apply, but the
    // returned view stays the layout's own root, which is what bind needs. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.tip_popup, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.tvTipContent;
      AppCompatTextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new TipPopupBinding((ConstraintLayout) rootView, ivArrow, llCtrlLayout,
          tvTipContent);
    }
    // Example: if ivArrow is found but llCtrlLayout is not, id still holds R.id.llCtrlLayout here,
    // and the message ends with id/llCtrlLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
