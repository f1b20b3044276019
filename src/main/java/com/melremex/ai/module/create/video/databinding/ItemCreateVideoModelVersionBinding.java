/*
 * Holds typed references to the item_create_video_model_version layout: a logo image and name and
 * description text views under a ConstraintLayout root. The two inflate methods both finish in
 * bind, which can also wrap a root inflated elsewhere. bind resolves each child by id in a fixed
 * order and either returns a fully populated instance or throws, naming the id that was missing.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreateVideoModelVersionBinding implements ViewBinding {
  /**
   * The root of the layout; bind also stores the same object in modelSelectContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivModelLogo;

  /**
   * Filled by casting the root view, not by a lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout modelSelectContainer;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemCreateVideoModelVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivModelLogo,
      @NonNull ConstraintLayout modelSelectContainer, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivModelLogo = ivModelLogo;
    this.modelSelectContainer = modelSelectContainer;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateVideoModelVersionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's layout params are
    // not set by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateVideoModelVersionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root instead of the parent. The
    // parent, when present, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_create_video_model_version, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, so callers asking for
      // attachment must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateVideoModelVersionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivModelLogo;
      AppCompatImageView ivModelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Because id is not set for this step, a
      // wrong type surfaces as ClassCastException rather than as the missing-view message.
      ConstraintLayout modelSelectContainer = (ConstraintLayout) rootView;

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCreateVideoModelVersionBinding((ConstraintLayout) rootView, ivModelLogo,
          modelSelectContainer, tvDesc, tvName);
    }
    // id names the failing lookup. With ivModelLogo present and tvDesc absent, the message reports
    // tvDesc, and tvName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
