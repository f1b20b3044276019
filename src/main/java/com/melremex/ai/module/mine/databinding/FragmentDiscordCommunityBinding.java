/*
 * Wraps the fragment_discord_community layout, resolving its root ConstraintLayout and twelve
 * child views into final, typed fields. inflate builds the tree detached from any parent,
 * optionally adds it to one, and then hands it to bind. bind looks each child up by ID in a fixed
 * order and calls the private constructor only once all twelve are found. A missing child ends
 * binding with an exception that names its resource entry, so every public field is non-null
 * whenever an instance exists.
 */
package com.melremex.ai.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.mine.R;
import com.ws.libs.common.widget.LoadingView;

public final class FragmentDiscordCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions itself at the outermost edge of the views it references.
   * It draws nothing, but its ID must still be present for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLFrameLayout btnJoinNow;

  @NonNull
  public final BLTextView btnRetry;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references. Callers
   * can therefore toggle this one field instead of each member view; which views it covers is
   * fixed in the layout.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Uses the same Group mechanism for a second set of referenced views. Its membership is declared
   * in the layout, not in this class.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final AppCompatTextView tvCreditsGiftBag;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvInternalBeta;

  @NonNull
  public final AppCompatTextView tvProductCoCreation;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned a view. It stores
   * the references without any further checks.
   */
  private FragmentDiscordCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull BLFrameLayout btnJoinNow, @NonNull BLTextView btnRetry,
      @NonNull Group contentGroup, @NonNull Group errorGroup, @NonNull AppCompatImageView ivError,
      @NonNull LoadingView lvLoading, @NonNull AppCompatTextView tvCreditsGiftBag,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvInternalBeta,
      @NonNull AppCompatTextView tvProductCoCreation, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnJoinNow = btnJoinNow;
    this.btnRetry = btnRetry;
    this.contentGroup = contentGroup;
    this.errorGroup = errorGroup;
    this.ivError = ivError;
    this.lvLoading = lvLoading;
    this.tvCreditsGiftBag = tvCreditsGiftBag;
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
  public static FragmentDiscordCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root carries no parent-derived layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscordCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root itself. Attaching happens
    // separately below, and only when the flag is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discord_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscordCommunityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // Lookups run in field order from barrier to tvTitle and stop at the first null. For example,
    // if both barrier and tvError were missing, only barrier would be reported, because the break
    // happens before tvError is searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnJoinNow;
      BLFrameLayout btnJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinNow == null) {
        break missingId;
      }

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

      id = R.id.lvLoading;
      LoadingView lvLoading = ViewBindings.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.tvCreditsGiftBag;
      AppCompatTextView tvCreditsGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsGiftBag == null) {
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
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast assumes the root of the layout is a ConstraintLayout. A root of another class
      // fails here with ClassCastException rather than through the missing-ID path.
      return new FragmentDiscordCommunityBinding((ConstraintLayout) rootView, barrier, btnJoinNow,
          btnRetry, contentGroup, errorGroup, ivError, lvLoading, tvCreditsGiftBag, tvError,
          tvInternalBeta, tvProductCoCreation, tvTitle);
    }
    // This line is reached only through a break, so id always holds the ID that failed.
    // getResourceName turns that int into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
