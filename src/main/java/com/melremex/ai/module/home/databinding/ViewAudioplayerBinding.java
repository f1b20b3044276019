/*
 * Binds view_audioplayer once: inflate builds the layout and passes its root to bind, which finds
 * flAudio and then ivPlay and wraps them with the root cast to FrameLayout, so callers use the
 * fields directly.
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
import com.melremex.ai.module.home.widget.AudioLayout;

/** The views of view_audioplayer: the audio player of a work: its cover record and the paused mark. */
public final class ViewAudioplayerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AudioLayout flAudio;
  @NonNull public final ImageView ivPlay;

  private ViewAudioplayerBinding(FrameLayout rootView, AudioLayout flAudio, ImageView ivPlay) {
    this.rootView = rootView;
    this.flAudio = flAudio;
    this.ivPlay = ivPlay;
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ViewAudioplayerBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ViewAudioplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only then added, so bind always receives the layout's
    // own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_audioplayer, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ViewAudioplayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first and a miss breaks out to the throw, so the message names
    // the first absent view, e.g. ivPlay when flAudio exists but ivPlay does not.
    missingId: {
      id = R.id.flAudio;
      AudioLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) break missingId;
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) break missingId;
      return new ViewAudioplayerBinding((FrameLayout) rootView, flAudio, ivPlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
