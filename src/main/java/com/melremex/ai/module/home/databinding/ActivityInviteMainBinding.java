/*
 * Holds the views of the invite screen's layout: a LinearLayout root with a back icon and six text
 * views. inflate builds the layout and passes its root to bind. bind looks up each child under
 * that root and returns a binding only when all seven are found. Callers then reach the views
 * through the public fields, and getRoot gives the layout root to put on screen.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;

/** The views of activity_invite_main: its LinearLayout root and the children the code binds. */
public final class ActivityInviteMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvInvitePeople;

  /**
   * The field keeps the spelling of its view id, tvInvitePonit.
   */
  @NonNull
  public final AppCompatTextView tvInvitePonit;

  @NonNull
  public final AppCompatTextView tvInviteurl;

  @NonNull
  public final AppCompatTextView tvInviteurlCopy;

  @NonNull
  public final AppCompatTextView tvInviteCode;

  @NonNull
  public final AppCompatTextView tvShareDownload;

  private ActivityInviteMainBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvInvitePeople, @NonNull AppCompatTextView tvInvitePonit, @NonNull AppCompatTextView tvInviteurl, @NonNull AppCompatTextView tvInviteurlCopy, @NonNull AppCompatTextView tvInviteCode, @NonNull AppCompatTextView tvShareDownload) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvInvitePeople = tvInvitePeople;
    this.tvInvitePonit = tvInvitePonit;
    this.tvInviteurl = tvInviteurl;
    this.tvInviteurlCopy = tvInviteurlCopy;
    this.tvInviteCode = tvInviteCode;
    this.tvShareDownload = tvShareDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach off makes the call return the layout root, which bind needs. It is
    // added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_invite_main, parent, false);
    // attachToParent set to true only works when a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteMainBinding bind(@NonNull View rootView) {
    // Lookups run in field order, from ivBack down to tvShareDownload. The first child not found
    // stops the rest, and id keeps that child's id.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvInvitePeople;
      AppCompatTextView tvInvitePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitePeople == null) {
        break missingId;
      }

      id = R.id.tvInvitePonit;
      AppCompatTextView tvInvitePonit = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitePonit == null) {
        break missingId;
      }

      id = R.id.tvInviteurl;
      AppCompatTextView tvInviteurl = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteurl == null) {
        break missingId;
      }

      id = R.id.tvInviteurlCopy;
      AppCompatTextView tvInviteurlCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteurlCopy == null) {
        break missingId;
      }

      // For example, if the layout lacks tvInviteCode, id holds R.id.tvInviteCode when the break
      // runs. The message then names that view and no later lookup is tried.
      id = R.id.tvInviteCode;
      AppCompatTextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvShareDownload;
      AppCompatTextView tvShareDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDownload == null) {
        break missingId;
      }

      // All seven children were found. The root is cast to LinearLayout, so a layout with a
      // different root type throws here.
      return new ActivityInviteMainBinding((LinearLayout) rootView, ivBack, tvInvitePeople, tvInvitePonit, tvInviteurl, tvInviteurlCopy, tvInviteCode, tvShareDownload);
    }
    // Turns the remembered id into its resource name in the form package:id/name, so the error
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
