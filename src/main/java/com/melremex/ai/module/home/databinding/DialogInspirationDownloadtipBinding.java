/*
 * Holds the five views of the dialog_inspiration_downloadtip layout that code needs: a close icon,
 * a LinearLayout row and three text views. Inflating goes through bind, which looks the five up in
 * a fixed order. It returns a holder only when all five are present.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;

/** The views of dialog_inspiration_downloadtip: the download choice of a work: without watermark (members) or as it is. */
public final class DialogInspirationDownloadtipBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivClose;
  @NonNull public final LinearLayout llDownloadprint;
  @NonNull public final TextView tvNoprint;
  @NonNull public final TextView tvVipTips;
  @NonNull public final TextView tvNormaldownload;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private DialogInspirationDownloadtipBinding(LinearLayout rootView, ImageView ivClose, LinearLayout llDownloadprint, TextView tvNoprint, TextView tvVipTips, TextView tvNormaldownload) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDownloadprint = llDownloadprint;
    this.tvNoprint = tvNoprint;
    this.tvVipTips = tvVipTips;
    this.tvNormaldownload = tvNormaldownload;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static DialogInspirationDownloadtipBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static DialogInspirationDownloadtipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_inspiration_downloadtip, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static DialogInspirationDownloadtipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close icon, row, then the three texts, and the first null breaks out with id
    // still set to that view's id. For example, a layout without tvVipTips passes the first three
    // checks and stops at the fourth. The exception then names tvVipTips, and the last text view
    // is never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) break missingId;
      id = R.id.llDownloadprint;
      LinearLayout llDownloadprint = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadprint == null) break missingId;
      id = R.id.tvNoprint;
      TextView tvNoprint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoprint == null) break missingId;
      id = R.id.tvVipTips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) break missingId;
      // The resource id is spelled tv_normaldownload while the field is tvNormaldownload, so
      // renaming the id means changing this constant, not the field.
      id = R.id.tv_normaldownload;
      TextView tvNormaldownload = ViewBindings.findChildViewById(rootView, id);
      if (tvNormaldownload == null) break missingId;
      return new DialogInspirationDownloadtipBinding((LinearLayout) rootView, ivClose, llDownloadprint, tvNoprint, tvVipTips, tvNormaldownload);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
