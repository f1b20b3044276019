/*
 * Inflates item_audio_task_details and keeps its FrameLayout root and the gramophone view in it;
 * bind needs only that one child, so it checks it directly and throws when the layout lacks it.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.InspirationGramophoneView;
import com.melremex.ai.module.task.R;

/** Holds the views of item_audio_task_details: one page of the audio result screen (its record). */
public final class ItemAudioTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InspirationGramophoneView flAudio;

  private ItemAudioTaskDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull InspirationGramophoneView flAudio) {
    this.rootView = rootView;
    this.flAudio = flAudio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root view for bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_audio_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioTaskDetailsBinding bind(@NonNull View rootView) {
    int id = R.id.flAudio;
    InspirationGramophoneView flAudio = ViewBindings.findChildViewById(rootView, id);
    if (flAudio == null) {
      // The id's resource name goes into the message, so the failure names the view the layout
      // lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemAudioTaskDetailsBinding((FrameLayout) rootView, flAudio);
  }
}
