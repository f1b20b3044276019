/*
 * Binds item_home_audio: a CardView root with an AudioLayout, a BLImageView cover, a play
 * ImageView, an AppCompatTextView and a nested included layout. inflate creates the tree and
 * passes it to bind, which resolves the children by id in order. The included layout's root is
 * found as a plain View and handed to IncludeMediaInfoBinding.bind, and that binding is stored in
 * includedMedia. The holder is built only once every lookup succeeds.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.noober.background.view.BLImageView;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.home.widget.AudioLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeAudioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AudioLayout flAudio;

  /**
   * Holds the nested binding object for the included layout, not a View.
   */
  @NonNull
  public final IncludeMediaInfoBinding includedMedia;

  @NonNull
  public final BLImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AppCompatTextView tvEffectsName;

  private ItemHomeAudioBinding(@NonNull CardView rootView, @NonNull AudioLayout flAudio,
      @NonNull IncludeMediaInfoBinding includedMedia, @NonNull BLImageView ivCover,
      @NonNull ImageView ivPlay, @NonNull AppCompatTextView tvEffectsName) {
    this.rootView = rootView;
    this.flAudio = flAudio;
    this.includedMedia = includedMedia;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvEffectsName = tvEffectsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as the item root rather than the parent. addView
    // below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAudioBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.flAudio;
      AudioLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.includedMedia;
      // Found as a plain View because its concrete type is set inside the included layout; only
      // the nested bind call gives it typed fields.
      View includedMedia = ViewBindings.findChildViewById(rootView, id);
      if (includedMedia == null) {
        break missingId;
      }
      // Runs before ivCover and the later lookups, so any failure inside the nested bind surfaces
      // before those views are checked.
      IncludeMediaInfoBinding binding_includedMedia = IncludeMediaInfoBinding.bind(includedMedia);

      id = R.id.ivCover;
      BLImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view, to the includedMedia field.
      return new ItemHomeAudioBinding((CardView) rootView, flAudio, binding_includedMedia, ivCover,
          ivPlay, tvEffectsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
