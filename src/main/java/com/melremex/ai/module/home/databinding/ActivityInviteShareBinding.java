/*
 * Holds the views of the invite share screen's layout: a LinearLayout root with a back icon, two
 * texts and a copy link button. inflate builds the layout and hands its root to bind. bind finds
 * the four children by id and builds the binding only when none is missing. The resource ids and
 * the layout come from the imported R, and the button is the background library's text view.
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
import com.melremex.ai.module.mine.R;
import com.noober.background.view.BLTextView;

/** The views of activity_invite_share: its LinearLayout root and the children the code binds. */
public final class ActivityInviteShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvInviteFriendsSubTitle;

  @NonNull
  public final AppCompatTextView tvInviteSuccessCount;

  /**
   * Typed as that library's text view, so the view with this id in the layout must be one.
   */
  @NonNull
  public final BLTextView btnCopyInviteLink;

  private ActivityInviteShareBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvInviteFriendsSubTitle, @NonNull AppCompatTextView tvInviteSuccessCount, @NonNull BLTextView btnCopyInviteLink) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvInviteFriendsSubTitle = tvInviteFriendsSubTitle;
    this.tvInviteSuccessCount = tvInviteSuccessCount;
    this.btnCopyInviteLink = btnCopyInviteLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root. That root is what gets
    // added to the parent and what bind checks.
    View root = inflater.inflate(R.layout.activity_invite_share, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteShareBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up. Breaking out of the labelled block on a miss
    // keeps that id for the error.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvInviteFriendsSubTitle;
      AppCompatTextView tvInviteFriendsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriendsSubTitle == null) {
        break missingId;
      }

      id = R.id.tvInviteSuccessCount;
      AppCompatTextView tvInviteSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSuccessCount == null) {
        break missingId;
      }

      // For example, if the button is missing, the first three lookups succeed, id ends as
      // R.id.btnCopyInviteLink, and the error names that view.
      id = R.id.btnCopyInviteLink;
      BLTextView btnCopyInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyInviteLink == null) {
        break missingId;
      }

      // Reached only when all four children exist. The root must be a LinearLayout for the cast to
      // pass.
      return new ActivityInviteShareBinding((LinearLayout) rootView, ivBack, tvInviteFriendsSubTitle, tvInviteSuccessCount, btnCopyInviteLink);
    }
    // The exception carries the missing view's full resource name, such as package:id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
