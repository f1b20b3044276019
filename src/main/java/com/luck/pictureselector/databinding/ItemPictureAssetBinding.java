/*
 * Binds one picture asset item layout, a BLConstraintLayout root holding ivPic and tvDuration, to
 * typed fields. inflate creates the item view, and bind checks for ivPic and then tvDuration. bind
 * returns the binding, or throws with the resource name of the first missing id.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.pictureselector.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemPictureAssetBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, so getRoot returns that type and bind casts the root to it,
   * throwing ClassCastException for any other root.
   */
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final BLTextView tvDuration;

  private ItemPictureAssetBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivPic,
      @NonNull BLTextView tvDuration) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_picture_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureAssetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // ivPic is checked first, so a layout missing both views reports ivPic.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemPictureAssetBinding((BLConstraintLayout) rootView, ivPic, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
