/*
 * Gives typed references to the nine child views of the download tip dialog layout, whose root is
 * a BLConstraintLayout. The inflate methods build the tree and pass its root to bind, or callers
 * can bind a tree that already exists. bind checks each child before calling the private
 * constructor, so an instance never holds a null field. The fields are final and are set only
 * once.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.melremex.ai.module.task.R;

public final class DialogDownloadtipBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout because bind casts the given root to it; getRoot returns that same
   * type.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivWatermark;

  @NonNull
  public final LinearLayout llDownloadprint;

  @NonNull
  public final LinearLayout llNormaldownload;

  @NonNull
  public final TextView tvNoprint;

  @NonNull
  public final TextView tvNormaldownload;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Held as BLLinearLayout, so the view under viewMusic must be that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final BLLinearLayout viewMusic;

  private DialogDownloadtipBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivWatermark,
      @NonNull LinearLayout llDownloadprint, @NonNull LinearLayout llNormaldownload,
      @NonNull TextView tvNoprint, @NonNull TextView tvNormaldownload,
      @NonNull AppCompatTextView tvPolicyTips, @NonNull AppCompatTextView tvTitle,
      @NonNull BLLinearLayout viewMusic) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivWatermark = ivWatermark;
    this.llDownloadprint = llDownloadprint;
    this.llNormaldownload = llNormaldownload;
    this.tvNoprint = tvNoprint;
    this.tvNormaldownload = tvNormaldownload;
    this.tvPolicyTips = tvPolicyTips;
    this.tvTitle = tvTitle;
    this.viewMusic = viewMusic;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadtipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadtipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters here; the optional addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.dialog_downloadtip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadtipBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any break skips the return and leaves id set to the lookup that failed, which the message
    // after the block reports.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The resource id is iv_watermark while the field is ivWatermark, so search the layout by
      // the id, not by the field name.
      id = R.id.iv_watermark;
      AppCompatImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      // Lookups run in field order; if both llDownloadprint and viewMusic are missing, only
      // llDownloadprint is named.
      id = R.id.llDownloadprint;
      LinearLayout llDownloadprint = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadprint == null) {
        break missingId;
      }

      id = R.id.llNormaldownload;
      LinearLayout llNormaldownload = ViewBindings.findChildViewById(rootView, id);
      if (llNormaldownload == null) {
        break missingId;
      }

      id = R.id.tvNoprint;
      TextView tvNoprint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoprint == null) {
        break missingId;
      }

      // As with the watermark, the id tv_normaldownload differs in form from the field
      // tvNormaldownload.
      id = R.id.tv_normaldownload;
      TextView tvNormaldownload = ViewBindings.findChildViewById(rootView, id);
      if (tvNormaldownload == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewMusic;
      BLLinearLayout viewMusic = ViewBindings.findChildViewById(rootView, id);
      if (viewMusic == null) {
        break missingId;
      }

      // The root cast runs after every child is found, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new DialogDownloadtipBinding((BLConstraintLayout) rootView, ivClose, ivWatermark,
          llDownloadprint, llNormaldownload, tvNoprint, tvNormaldownload, tvPolicyTips, tvTitle,
          viewMusic);
    }
    // Resolves the failed id to its package:id/name string so the exception names the view in
    // layout terms rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
