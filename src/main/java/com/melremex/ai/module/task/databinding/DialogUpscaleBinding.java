/*
 * Wraps the upscale dialog layout. inflate produces R.layout.dialog_upscale, and bind collects its
 * Button, SimpleGridView, close image and title text from under a BLLinearLayout root into final
 * fields. It fails fast with NullPointerException if any of the four is absent.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLLinearLayout;
import com.melremex.ai.module.common.widget.SimpleGridView;
import com.melremex.ai.module.task.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class DialogUpscaleBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final SimpleGridView gvRatio;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogUpscaleBinding(@NonNull BLLinearLayout rootView, @NonNull Button btnSure,
      @NonNull SimpleGridView gvRatio, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.gvRatio = gvRatio;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpscaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below throws.
   */
  @NonNull
  public static DialogUpscaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root proper layout params, while leaving the add
    // to the explicit check below.
    View root = inflater.inflate(R.layout.dialog_upscale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpscaleBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that view. For example, a layout without ivClose
    // skips the tvTitle search and reports ivClose.
    missingId: {
      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.gvRatio;
      SimpleGridView gvRatio = ViewBindings.findChildViewById(rootView, id);
      if (gvRatio == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a BLLinearLayout; any other class throws
      // ClassCastException.
      return new DialogUpscaleBinding((BLLinearLayout) rootView, btnSure, gvRatio, ivClose, tvTitle);
    }
    // Only reached via break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
