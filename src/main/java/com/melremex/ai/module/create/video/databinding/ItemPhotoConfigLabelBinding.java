/*
 * Holds typed references to the item_photo_config_label layout: a VIP icon and a label text view
 * under a BLFrameLayout root. Both inflate methods end in bind, which checks the two children by
 * id and builds the instance, or throws naming the first missing id.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhotoConfigLabelBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final BLTextView tvLabel;

  private ItemPhotoConfigLabelBinding(@NonNull BLFrameLayout rootView,
      @NonNull AppCompatImageView ivVip, @NonNull BLTextView tvLabel) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoConfigLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoConfigLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. Attaching, if asked, happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_config_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoConfigLabelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BLTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Both children were found. The root must be a BLFrameLayout for this cast; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemPhotoConfigLabelBinding((BLFrameLayout) rootView, ivVip, tvLabel);
    }
    // id is the last one assigned. If ivVip exists but tvLabel does not, the message names
    // tvLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
