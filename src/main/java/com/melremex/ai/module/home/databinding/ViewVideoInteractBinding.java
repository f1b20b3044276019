/*
 * Wraps view_video_interact so callers reach its twelve required children as fields after a single
 * pass of lookups. Both inflate overloads inflate the layout and end in bind, which searches each
 * child id in declaration order, from ivAvatar through tvGeVideo, casts the root to LinearLayout
 * and builds the binding. The first absent child stops the pass and becomes a NullPointerException
 * that names it. Every child, rlInteractBar included, is looked up from the root rather than from
 * another child. bind can also wrap an already inflated view of this layout.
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

/** The views of view_video_interact: the interaction bar of a work: author, follow, prompt, frames, like, share, download and generate similar. */
public final class ViewVideoInteractBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final TextView tvUserName;
  @NonNull public final TextView tvFollow;
  @NonNull public final TextView tvPrompt;
  @NonNull public final ImageView ivFrame;
  @NonNull public final ImageView ivFrameTail;
  @NonNull public final LinearLayout rlInteractBar;
  @NonNull public final ImageView ivLike;
  @NonNull public final TextView tvLikeNum;
  @NonNull public final TextView tvShare;
  @NonNull public final TextView tvDownload;
  @NonNull public final TextView tvGeVideo;

  private ViewVideoInteractBinding(LinearLayout rootView, ImageView ivAvatar, TextView tvUserName, TextView tvFollow, TextView tvPrompt, ImageView ivFrame, ImageView ivFrameTail, LinearLayout rlInteractBar, ImageView ivLike, TextView tvLikeNum, TextView tvShare, TextView tvDownload, TextView tvGeVideo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvFollow = tvFollow;
    this.tvPrompt = tvPrompt;
    this.ivFrame = ivFrame;
    this.ivFrameTail = ivFrameTail;
    this.rlInteractBar = rlInteractBar;
    this.ivLike = ivLike;
    this.tvLikeNum = tvLikeNum;
    this.tvShare = tvShare;
    this.tvDownload = tvDownload;
    this.tvGeVideo = tvGeVideo;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  /**
   * Inflates with no parent and no attaching, so the root gets no container layout params.
   */
  @NonNull public static ViewVideoInteractBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ViewVideoInteractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so bind always gets its root; the root is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_interact, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ViewVideoInteractBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and any miss breaks to the throw, so its value at the break is
    // the id of the first absent view.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) break missingId;
      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) break missingId;
      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) break missingId;
      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) break missingId;
      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) break missingId;
      id = R.id.ivFrameTail;
      ImageView ivFrameTail = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameTail == null) break missingId;
      // rlInteractBar is bound as a LinearLayout; if a view with this id has another type, the
      // assignment throws ClassCastException instead of breaking to the missing-view path.
      id = R.id.rlInteractBar;
      LinearLayout rlInteractBar = ViewBindings.findChildViewById(rootView, id);
      if (rlInteractBar == null) break missingId;
      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) break missingId;
      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) break missingId;
      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) break missingId;
      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) break missingId;
      // Last lookup; with every earlier child found and tvGeVideo absent, the message names
      // tvGeVideo.
      id = R.id.tvGeVideo;
      TextView tvGeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeVideo == null) break missingId;
      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewVideoInteractBinding((LinearLayout) rootView, ivAvatar, tvUserName, tvFollow, tvPrompt, ivFrame, ivFrameTail, rlInteractBar, ivLike, tvLikeNum, tvShare, tvDownload, tvGeVideo);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
