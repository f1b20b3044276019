/*
 * Binds item_media, a FrameLayout holding a background image, a picture image and three included
 * layouts for the audio player, video player and interaction bar. bind first confirms that all
 * five ids are present, then hands each included root to that layout's own binding class, so the
 * finished object exposes nested bindings instead of raw views. Both inflate methods lead to bind,
 * and a missing id at this level throws before any nested binding is made.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;

/** The views of item_media: one work of the detail pager: its picture, audio or video player and the interaction bar. */
public final class ItemMediaBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivBackground;
  @NonNull public final ImageView ivPic;
  @NonNull public final ViewAudioplayerBinding layoutAudioPlayer;
  @NonNull public final ViewVideoplayerBinding layoutVideoPlayer;
  @NonNull public final ViewVideoInteractBinding layoutVideoInteract;

  private ItemMediaBinding(FrameLayout rootView, ImageView ivBackground, ImageView ivPic, ViewAudioplayerBinding layoutAudioPlayer, ViewVideoplayerBinding layoutVideoPlayer, ViewVideoInteractBinding layoutVideoInteract) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivPic = ivPic;
    this.layoutAudioPlayer = layoutAudioPlayer;
    this.layoutVideoPlayer = layoutVideoPlayer;
    this.layoutVideoInteract = layoutVideoInteract;
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ItemMediaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first failure jumps to the throw with id still naming
    // it.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) break missingId;
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) break missingId;
      id = R.id.layoutAudioPlayer;
      // The included layouts are looked up as plain View, since only their root is needed here;
      // the typed children come from the nested bind calls on the return line.
      View layoutAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioPlayer == null) break missingId;
      id = R.id.layoutVideoPlayer;
      View layoutVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPlayer == null) break missingId;
      id = R.id.layoutVideoInteract;
      View layoutVideoInteract = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoInteract == null) break missingId;
      // The nested binds run only after all five outer lookups pass, in audio, video, then
      // interaction order. Exceptions they raise pass straight up to the caller, because nothing
      // here catches them.
      return new ItemMediaBinding((FrameLayout) rootView, ivBackground, ivPic, ViewAudioplayerBinding.bind(layoutAudioPlayer), ViewVideoplayerBinding.bind(layoutVideoPlayer), ViewVideoInteractBinding.bind(layoutVideoInteract));
    }
    // getResourceName builds the name for the message from the id left by the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
