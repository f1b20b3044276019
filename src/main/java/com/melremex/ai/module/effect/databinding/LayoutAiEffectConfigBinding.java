/*
 * Binds the layout_ai_effect_config layout, whose root is a BLFrameLayout, to typed fields for
 * three children: a SimpleGridView, an image view and a text view. Both inflate overloads pass the
 * new tree to bind. bind looks up each child in order and builds the object only when all three
 * exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.melremex.ai.module.effect.databinding;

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
import com.melremex.ai.module.common.widget.SimpleGridView;
import com.melremex.ai.module.effect.R;

public final class LayoutAiEffectConfigBinding implements ViewBinding {
  @NonNull
  private final BLFrameLayout rootView;

  @NonNull
  public final SimpleGridView gvResolution;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final AppCompatTextView tvResolution;

  private LayoutAiEffectConfigBinding(@NonNull BLFrameLayout rootView,
      @NonNull SimpleGridView gvResolution, @NonNull AppCompatImageView ivCollapse,
      @NonNull AppCompatTextView tvResolution) {
    this.rootView = rootView;
    this.gvResolution = gvResolution;
    this.ivCollapse = ivCollapse;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiEffectConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root carries no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiEffectConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; parent only supplies layout
    // parameters, and the root is added to it in the next step when requested.
    View root = inflater.inflate(R.layout.layout_ai_effect_config, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiEffectConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookup order is gvResolution, ivCollapse, tvResolution; if ivCollapse and tvResolution are
    // both absent, one lookup passes and the error names ivCollapse.
    missingId: {
      id = R.id.gvResolution;
      SimpleGridView gvResolution = ViewBindings.findChildViewById(rootView, id);
      if (gvResolution == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      AppCompatTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The root must be a BLFrameLayout; any other root type fails this cast, but only after all
      // three children are found.
      return new LayoutAiEffectConfigBinding((BLFrameLayout) rootView, gvResolution, ivCollapse,
          tvResolution);
    }
    // id still holds the lookup that broke out, so its resource name identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
