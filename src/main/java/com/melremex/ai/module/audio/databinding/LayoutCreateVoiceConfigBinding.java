/*
 * Binds the voice-config layout to three typed references. inflate builds the tree from
 * R.layout.layout_create_voice_config and passes the root to bind, which finds the included
 * sub-layout, the collapse image and the model text by id. Only bind calls the private
 * constructor, so each field is non-null in any instance. A missing id aborts binding with a
 * NullPointerException that names it.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.audio.R;

public final class LayoutCreateVoiceConfigBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  /**
   * Wraps the included sub-layout in its own binding, built from the child view found under the
   * includeWrap id.
   */
  @NonNull
  public final ItemConfigModelBinding includeWrap;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final AppCompatTextView tvModel;

  private LayoutCreateVoiceConfigBinding(@NonNull BLFrameLayout rootView,
      @NonNull ItemConfigModelBinding includeWrap, @NonNull AppCompatImageView ivCollapse,
      @NonNull AppCompatTextView tvModel) {
    this.rootView = rootView;
    this.includeWrap = includeWrap;
    this.ivCollapse = ivCollapse;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateVoiceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateVoiceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_create_voice_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateVoiceConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing the error names only the first
    // one: includeWrap, then ivCollapse, then tvModel.
    missingId: {
      id = R.id.includeWrap;
      View includeWrap = ViewBindings.findChildViewById(rootView, id);
      if (includeWrap == null) {
        break missingId;
      }
      ItemConfigModelBinding binding_includeWrap = ItemConfigModelBinding.bind(includeWrap);

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.tvModel;
      AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // The root must be a BLFrameLayout, or this cast throws ClassCastException.
      return new LayoutCreateVoiceConfigBinding((BLFrameLayout) rootView, binding_includeWrap,
          ivCollapse, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
