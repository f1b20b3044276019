/*
 * Inflates item_audio_task_sub and keeps typed references to its play icon, the audio spectrum
 * view and the duration text under a LinearLayout root. Both inflate overloads funnel into bind,
 * which looks the three children up in a fixed order; the first one missing stops the lookups and
 * raises an exception naming its id.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.task.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.melremex.ai.module.task.widget.waveform.AudioSpectrumView;

/** The views of item_audio_task_sub: its LinearLayout root and the children the code binds. */
public final class ItemAudioTaskSubBinding implements ViewBinding {
  /**
   * getRoot returns this; bind's cast to LinearLayout fails if the layout's root is any other
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AudioSpectrumView waveformView;

  @NonNull
  public final AppCompatTextView tvDuration;

  private ItemAudioTaskSubBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPlay, @NonNull AudioSpectrumView waveformView, @NonNull AppCompatTextView tvDuration) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.waveformView = waveformView;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioTaskSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioTaskSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, which bind needs; a given
    // parent still shapes its layout params, and attachToParent true requires that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_audio_task_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioTaskSubBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking here leaves the missing view's id for the message
    // after the block.
    missingId: {
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.waveformView;
      AudioSpectrumView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemAudioTaskSubBinding((LinearLayout) rootView, ivPlay, waveformView, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
