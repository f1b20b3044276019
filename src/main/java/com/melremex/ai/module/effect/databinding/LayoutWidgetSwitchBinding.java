/*
 * Gives typed access to the layout_widget_switch views: a BLLinearLayout root, an image view, a
 * SwitchCompat and a title text view. inflate creates the view tree and hands it to bind. bind
 * finds the three children by id, in order, and throws naming the first one absent.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.noober.background.view.BLLinearLayout;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAudioCover;

  /**
   * Same object as rootView; bind assigns it from the root by cast.
   */
  @NonNull
  public final BLLinearLayout llAudio;

  @NonNull
  public final SwitchCompat swAudio;

  @NonNull
  public final AppCompatTextView tvAudioTitle;

  private LayoutWidgetSwitchBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatImageView ivAudioCover, @NonNull BLLinearLayout llAudio,
      @NonNull SwitchCompat swAudio, @NonNull AppCompatTextView tvAudioTitle) {
    this.rootView = rootView;
    this.ivAudioCover = ivAudioCover;
    this.llAudio = llAudio;
    this.swAudio = swAudio;
    this.tvAudioTitle = tvAudioTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the root by hand keeps the returned view the layout root.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAudioCover;
      AppCompatImageView ivAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCover == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, because the helper searches the root's
      // children. No id check applies, but a root of another class throws ClassCastException.
      BLLinearLayout llAudio = (BLLinearLayout) rootView;

      id = R.id.swAudio;
      SwitchCompat swAudio = ViewBindings.findChildViewById(rootView, id);
      if (swAudio == null) {
        break missingId;
      }

      id = R.id.tvAudioTitle;
      AppCompatTextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      return new LayoutWidgetSwitchBinding((BLLinearLayout) rootView, ivAudioCover, llAudio, swAudio,
          tvAudioTitle);
    }
    // getResourceName turns the failing id into its resource name for the message; a missing
    // swAudio, for instance, reports the swAudio entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
