/*
 * Holds direct references to the personal-info screen's views, so callers avoid repeated lookups.
 * Either inflate overload creates the layout and delegates to bind. bind resolves every child by
 * id and either returns a complete instance or throws; it can also be called on a view inflated
 * elsewhere. All fields are final and set once by the private constructor, so an instance never
 * holds a null view.
 */
package com.melremex.ai.module.mine.databinding;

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

/** The views of activity_personal_info: its LinearLayout root and the children the code binds. */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to LinearLayout, so a layout with any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvChangeAvatar;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatImageView ivNicknameArrowRight;

  @NonNull
  public final AppCompatTextView tvPersonalInfoTitle;

  @NonNull
  public final AppCompatImageView ivPersonalInfoTitleArrowRight;

  @NonNull
  public final AppCompatTextView tvIdNumber;

  @NonNull
  public final AppCompatTextView tvAccountCancel;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvChangeAvatar, @NonNull AppCompatTextView tvNameTitle, @NonNull AppCompatTextView tvNickname, @NonNull AppCompatImageView ivNicknameArrowRight, @NonNull AppCompatTextView tvPersonalInfoTitle, @NonNull AppCompatImageView ivPersonalInfoTitleArrowRight, @NonNull AppCompatTextView tvIdNumber, @NonNull AppCompatTextView tvAccountCancel) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvNameTitle = tvNameTitle;
    this.tvNickname = tvNickname;
    this.ivNicknameArrowRight = ivNicknameArrowRight;
    this.tvPersonalInfoTitle = tvPersonalInfoTitle;
    this.ivPersonalInfoTitleArrowRight = ivPersonalInfoTitleArrowRight;
    this.tvIdNumber = tvIdNumber;
    this.tvAccountCancel = tvAccountCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater read layout params from the parent's type
    // without attaching; attaching is a separate step below. Setting attachToParent to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Any lookup that returns null breaks out of this labelled block, skipping the constructor and
    // falling through to the throw below. Lookups run in field order and stop at the first missing
    // view.
    missingId: {
      id = R.id.ivBack;
      // Searches rootView's children by id. A view with this id but of another class fails at this
      // assignment with ClassCastException.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvChangeAvatar;
      AppCompatTextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      AppCompatTextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.ivNicknameArrowRight;
      AppCompatImageView ivNicknameArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameArrowRight == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoTitle;
      AppCompatTextView tvPersonalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoTitle == null) {
        break missingId;
      }

      id = R.id.ivPersonalInfoTitleArrowRight;
      AppCompatImageView ivPersonalInfoTitleArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfoTitleArrowRight == null) {
        break missingId;
      }

      id = R.id.tvIdNumber;
      AppCompatTextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tvAccountCancel;
      AppCompatTextView tvAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancel == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, ivBack, ivAvatar, tvChangeAvatar, tvNameTitle, tvNickname, ivNicknameArrowRight, tvPersonalInfoTitle, ivPersonalInfoTitleArrowRight, tvIdNumber, tvAccountCancel);
    }
    // Turns the missing id into its full resource name, in the form package:id/tvNickname, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the bound views fails here, at bind time, rather than later when
    // the view is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
