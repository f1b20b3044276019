/*
 * Turns the audio-config layout into typed view references. inflate builds the view tree from
 * R.layout.layout_create_audio_config and hands the root to bind. bind looks up nine child views
 * by id, wraps the included sub-layout in its own ItemConfigModelBinding, and passes everything to
 * the private constructor. bind is the only way to create an instance, so every public field is
 * non-null once a binding exists. The first id that cannot be found stops the lookups and becomes
 * a NullPointerException that names that id.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.audio.R;
import com.melremex.ai.module.common.widget.SimpleGridView;

public final class LayoutCreateAudioConfigBinding implements ViewBinding {
  /**
   * Kept private and typed as BLFrameLayout so getRoot can return the concrete layout type; bind
   * casts whatever root it is given to this type.
   */
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final Group audioConfigGroup;

  @NonNull
  public final SimpleGridView gvNumOfGen;

  /**
   * Holds the binding of the included sub-layout rather than a plain View, so that layout's own
   * children are reached through includeWrap's fields.
   */
  @NonNull
  public final ItemConfigModelBinding includeWrap;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final AppCompatSeekBar seekbarDuration;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvNumOfGen;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutCreateAudioConfigBinding(@NonNull BLFrameLayout rootView,
      @NonNull Group audioConfigGroup, @NonNull SimpleGridView gvNumOfGen,
      @NonNull ItemConfigModelBinding includeWrap, @NonNull AppCompatImageView ivCollapse,
      @NonNull AppCompatSeekBar seekbarDuration, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvDurationLabel, @NonNull AppCompatTextView tvModel,
      @NonNull AppCompatTextView tvNumOfGen) {
    this.rootView = rootView;
    this.audioConfigGroup = audioConfigGroup;
    this.gvNumOfGen = gvNumOfGen;
    this.includeWrap = includeWrap;
    this.ivCollapse = ivCollapse;
    this.seekbarDuration = seekbarDuration;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvModel = tvModel;
    this.tvNumOfGen = tvNumOfGen;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no parent layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutCreateAudioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateAudioConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the next step so that bind always receives the inflated root itself. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_create_audio_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateAudioConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing identifier. The block can only be left by break, because its last
    // statement returns.
    missingId: {
      id = R.id.audioConfigGroup;
      Group audioConfigGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioConfigGroup == null) {
        break missingId;
      }

      id = R.id.gvNumOfGen;
      SimpleGridView gvNumOfGen = ViewBindings.findChildViewById(rootView, id);
      if (gvNumOfGen == null) {
        break missingId;
      }

      id = R.id.includeWrap;
      View includeWrap = ViewBindings.findChildViewById(rootView, id);
      if (includeWrap == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the later lookups run, so
      // it is created even if a later view turns out to be missing.
      ItemConfigModelBinding binding_includeWrap = ItemConfigModelBinding.bind(includeWrap);

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.seekbarDuration;
      AppCompatSeekBar seekbarDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDuration == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      AppCompatTextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvModel;
      AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvNumOfGen;
      AppCompatTextView tvNumOfGen = ViewBindings.findChildViewById(rootView, id);
      if (tvNumOfGen == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLFrameLayout; any other root type throws
      // ClassCastException here even after all lookups have succeeded.
      return new LayoutCreateAudioConfigBinding((BLFrameLayout) rootView, audioConfigGroup,
          gvNumOfGen, binding_includeWrap, ivCollapse, seekbarDuration, tvDuration, tvDurationLabel,
          tvModel, tvNumOfGen);
    }
    // Example: if seekbarDuration is absent, id still equals R.id.seekbarDuration, and
    // getResourceName returns its full name in package:type/entry form, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
