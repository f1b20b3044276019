/*
 * Binds the layout_widget_input_text layout to its LinearLayout root and six typed child views: a
 * BLConstraintLayout, an edit text, an image view and three text views. Both inflate overloads
 * route through bind, which looks up each id under the root. It returns an instance only after all
 * six are found; otherwise it throws, naming the first missing id.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWidgetInputTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clInputText;

  @NonNull
  public final AppCompatEditText etInputText;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatTextView tvInputSubtitle;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  @NonNull
  public final AppCompatTextView tvWordsCount;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LayoutWidgetInputTextBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout clInputText, @NonNull AppCompatEditText etInputText,
      @NonNull AppCompatImageView ivClean, @NonNull AppCompatTextView tvInputSubtitle,
      @NonNull AppCompatTextView tvInputTitle, @NonNull AppCompatTextView tvWordsCount) {
    this.rootView = rootView;
    this.clInputText = clInputText;
    this.etInputText = etInputText;
    this.ivClean = ivClean;
    this.tvInputSubtitle = tvInputSubtitle;
    this.tvInputTitle = tvInputTitle;
    this.tvWordsCount = tvWordsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root; the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root; with true the inflater would
    // return parent, and bind would then look for ids under the wrong view.
    View root = inflater.inflate(R.layout.layout_widget_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetInputTextBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null result breaks out to the throw after it, skipping the constructor
    // call.
    missingId: {
      id = R.id.clInputText;
      BLConstraintLayout clInputText = ViewBindings.findChildViewById(rootView, id);
      if (clInputText == null) {
        break missingId;
      }

      id = R.id.etInputText;
      // The generic lookup casts to the declared type, so a view with this id but of another class
      // raises ClassCastException here rather than returning null.
      AppCompatEditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.ivClean;
      AppCompatImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tvInputSubtitle;
      AppCompatTextView tvInputSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputSubtitle == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      AppCompatTextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tvWordsCount;
      AppCompatTextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new LayoutWidgetInputTextBinding((LinearLayout) rootView, clInputText, etInputText,
          ivClean, tvInputSubtitle, tvInputTitle, tvWordsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
