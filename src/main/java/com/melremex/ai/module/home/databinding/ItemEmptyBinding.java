/*
 * Binds item_empty: a LinearLayoutCompat root with an error ImageView, a description TextView and
 * a BLTextView refresh control. Both inflate overloads end in bind. bind fetches the three
 * children by id in order and builds the holder only when all are found; otherwise it throws with
 * the missing id's resource name.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as BLTextView, so the layout's view at this id must be that type for the lookup's
   * cast to succeed.
   */
  @NonNull
  public final BLTextView tvRefresh;

  private ItemEmptyBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivError,
      @NonNull TextView tvDesc, @NonNull BLTextView tvRefresh) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.tvDesc = tvDesc;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. addView below attaches it only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // The resource id here is tv_desc while the field is tvDesc, so a missing description view
      // is reported under the name tv_desc.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      BLTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayoutCompat, or the cast throws.
      return new ItemEmptyBinding((LinearLayoutCompat) rootView, ivError, tvDesc, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
