/*
 * Binds the item_task_failed layout, whose AdaptSizeLayout root contains one required text view.
 * The root is stored both as the private root and as the public aslFailed field. inflate builds
 * the view and hands it to bind, which checks that the text view exists.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.task.R;
import com.melremex.ai.module.task.widget.AdaptSizeLayout;

public final class ItemTaskFailedBinding implements ViewBinding {
  private final AdaptSizeLayout rootView;

  public final AdaptSizeLayout aslFailed;

  public final AppCompatTextView tvFailed;

  private ItemTaskFailedBinding(AdaptSizeLayout rootView, AdaptSizeLayout aslFailed,
      AppCompatTextView tvFailed) {
    this.rootView = rootView;
    this.aslFailed = aslFailed;
    this.tvFailed = tvFailed;
  }

  @Override
  public AdaptSizeLayout getRoot() {
    return rootView;
  }

  public static ItemTaskFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflate time so that the layout root is returned; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskFailedBinding bind(View rootView) {
    // The failed container is the root itself, so it is cast instead of being found by id.
    AdaptSizeLayout aslFailed = (AdaptSizeLayout) rootView;

    int id = R.id.tvFailed;
    AppCompatTextView tvFailed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
    // A missing tvFailed becomes a NullPointerException whose message carries the full resource
    // name of R.id.tvFailed.
    if (tvFailed == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTaskFailedBinding(aslFailed, aslFailed, tvFailed);
  }
}
