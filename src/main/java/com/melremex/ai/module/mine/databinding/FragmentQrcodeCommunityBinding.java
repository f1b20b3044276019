/*
 * Wraps the fragment_qrcode_community layout, turning its root ConstraintLayout and fourteen
 * required children into final, typed fields. Both inflate overloads inflate the tree detached,
 * optionally add it to a parent, and then call bind. bind searches the children by ID in a fixed
 * order and constructs the binding only when all fourteen are found. Otherwise it throws with the
 * resource name of the first missing one, so an instance never holds a null field.
 */
package com.melremex.ai.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.mine.R;
import com.ws.libs.common.widget.LoadingView;

public final class FragmentQrcodeCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnRetry;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references, as listed
   * in the layout.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final CardView cvDownload;

  /**
   * Uses the same Group mechanism for another set of referenced views, so one visibility call
   * covers all of them.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView ivError;

  /**
   * Typed as BLImageView, so only that class or a subclass can satisfy the ivQrcode ID.
   */
  @NonNull
  public final BLImageView ivQrcode;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * Typed as plain View, so bind accepts a view of any class at this ID, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatTextView tvCreditsGiftBag;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvInternalBeta;

  @NonNull
  public final AppCompatTextView tvProductCoCreation;

  /**
   * Typed as AppCompatImageView despite its tv prefix, so text setters are not available on it;
   * code using it must treat it as an image view.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  /**
   * Private, so the only way to obtain an instance is bind after a full set of successful lookups.
   */
  private FragmentQrcodeCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnRetry, @NonNull Group contentGroup, @NonNull CardView cvDownload,
      @NonNull Group errorGroup, @NonNull AppCompatImageView ivError, @NonNull BLImageView ivQrcode,
      @NonNull LoadingView lvLoading, @NonNull View maskView,
      @NonNull AppCompatTextView tvCreditsGiftBag, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvInternalBeta,
      @NonNull AppCompatTextView tvProductCoCreation, @NonNull AppCompatImageView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.contentGroup = contentGroup;
    this.cvDownload = cvDownload;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.ivQrcode = ivQrcode;
    this.lvLoading = lvLoading;
    this.maskView = maskView;
    this.tvCreditsGiftBag = tvCreditsGiftBag;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvInternalBeta = tvInternalBeta;
    this.tvProductCoCreation = tvProductCoCreation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller receives an unparented root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects. Adding it to
    // parent happens only when the flag is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_qrcode_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeCommunityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // There are fourteen lookups from btnRetry to tvTitle. For example, if maskView and tvDesc
    // were both absent, the break occurs at maskView, the eighth lookup, and tvDesc is never
    // searched or reported.
    missingId: {
      id = R.id.btnRetry;
      BLTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.cvDownload;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      BLImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tvCreditsGiftBag;
      AppCompatTextView tvCreditsGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsGiftBag == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInternalBeta;
      AppCompatTextView tvInternalBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBeta == null) {
        break missingId;
      }

      id = R.id.tvProductCoCreation;
      AppCompatTextView tvProductCoCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCoCreation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a root of another class throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentQrcodeCommunityBinding((ConstraintLayout) rootView, btnRetry, contentGroup,
          cvDownload, errorGroup, ivError, ivQrcode, lvLoading, maskView, tvCreditsGiftBag, tvDesc,
          tvError, tvInternalBeta, tvProductCoCreation, tvTitle);
    }
    // This line is reached only through a break, so id holds the failing ID, and getResourceName
    // renders it as package:id/name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
