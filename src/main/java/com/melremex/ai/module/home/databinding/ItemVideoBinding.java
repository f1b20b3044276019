/*
 * Binds item_video, a ConstraintLayout holding an image, an ExoPlayer StyledPlayerView, an effects
 * name text and a block bound by IncludeMediaInfoBinding. bind looks up the four ids in order,
 * then binds the included block through IncludeMediaInfoBinding.bind, which repeats the same
 * lookup-or-throw pattern on the avatar, name, like image and like count. A binding is returned
 * only when both levels succeed, so every field, including the nested binding's views, is set.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melremex.ai.module.home.R;

/** The views of item_video: its ConstraintLayout root and the children the code binds. */
public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final AppCompatTextView tvEffectsName;

  @NonNull
  public final IncludeMediaInfoBinding includedMedia;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull StyledPlayerView playerView, @NonNull AppCompatTextView tvEffectsName, @NonNull IncludeMediaInfoBinding includedMedia) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.playerView = playerView;
    this.tvEffectsName = tvEffectsName;
    this.includedMedia = includedMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only resolves layout params here; attaching is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the throw names the first of ivImage, playerView,
    // tvEffectsName and includedMedia that is absent.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The generic lookup is cast to StyledPlayerView on assignment, so a different view type
      // under this id throws ClassCastException.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      id = R.id.includedMedia;
      // The included block is fetched as a plain View because IncludeMediaInfoBinding.bind does
      // its own typed lookups and root cast.
      View includedMedia = ViewBindings.findChildViewById(rootView, id);
      if (includedMedia == null) {
        break missingId;
      }
      // If the included block lacks one of its four views, IncludeMediaInfoBinding.bind throws
      // with that view's name, and if its root is not a ConstraintLayout the cast there fails;
      // neither exception is caught here.
      IncludeMediaInfoBinding binding_includedMedia = IncludeMediaInfoBinding.bind(includedMedia);

      // The outer root must also be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemVideoBinding((ConstraintLayout) rootView, ivImage, playerView, tvEffectsName, binding_includedMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
