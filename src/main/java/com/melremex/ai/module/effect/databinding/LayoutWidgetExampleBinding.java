/*
 * Holds typed references to the four child views of the layout_widget_example layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, and callers with an already inflated
 * root can call bind directly. bind resolves each id in field order and builds an instance only
 * when all four views are found, so a returned binding never has a null field.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWidgetExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvExamples;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final AppCompatTextView tvSubPrompt;

  @NonNull
  public final AppCompatTextView tvUploadImageLabel;

  private LayoutWidgetExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvExamples, @NonNull AppCompatTextView tvPrompt,
      @NonNull AppCompatTextView tvSubPrompt, @NonNull AppCompatTextView tvUploadImageLabel) {
    this.rootView = rootView;
    this.rvExamples = rvExamples;
    this.tvPrompt = tvPrompt;
    this.tvSubPrompt = tvSubPrompt;
    this.tvUploadImageLabel = tvUploadImageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because a true value would make inflate return parent
    // instead of the new root and bind would search the wrong view. The parent still shapes layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_widget_example, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetExampleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found. For example, if tvPrompt is absent, rvExamples passes, id is R.id.tvPrompt, and that
    // name goes into the exception.
    missingId: {
      id = R.id.rvExamples;
      RecyclerView rvExamples = ViewBindings.findChildViewById(rootView, id);
      if (rvExamples == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvSubPrompt;
      AppCompatTextView tvSubPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPrompt == null) {
        break missingId;
      }

      id = R.id.tvUploadImageLabel;
      AppCompatTextView tvUploadImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImageLabel == null) {
        break missingId;
      }

      return new LayoutWidgetExampleBinding((ConstraintLayout) rootView, rvExamples, tvPrompt,
          tvSubPrompt, tvUploadImageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
