/*
 * Binds the layout_veil_text2video_prompt layout, whose root is a VeilLayout holding four child
 * views that are found by id. LayoutGenerateCommonPartBinding also calls bind for its included
 * prompt veil, so a failure here stops that binding too.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.androidveil.VeilLayout;
import com.melremex.ai.module.create.video.R;

public final class LayoutVeilText2videoPromptBinding implements ViewBinding {
  @NonNull
  private final VeilLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both; it gives callers a named field
   * for the veil beside getRoot.
   */
  @NonNull
  public final VeilLayout veilLayout;

  @NonNull
  public final View viewSku1;

  @NonNull
  public final View viewSku2;

  @NonNull
  public final View viewSku3;

  @NonNull
  public final View viewSku4;

  private LayoutVeilText2videoPromptBinding(@NonNull VeilLayout rootView,
      @NonNull VeilLayout veilLayout, @NonNull View viewSku1, @NonNull View viewSku2,
      @NonNull View viewSku3, @NonNull View viewSku4) {
    this.rootView = rootView;
    this.veilLayout = veilLayout;
    this.viewSku1 = viewSku1;
    this.viewSku2 = viewSku2;
    this.viewSku3 = viewSku3;
    this.viewSku4 = viewSku4;
  }

  @Override
  @NonNull
  public VeilLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVeilText2videoPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVeilText2videoPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_veil_text2video_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a VeilLayout throws
   * ClassCastException even when all four children exist, and that error wins over any missing
   * child.
   */
  @NonNull
  public static LayoutVeilText2videoPromptBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // The root view itself is the veil layout.
      VeilLayout veilLayout = (VeilLayout) rootView;

      // The four children are checked in number order; if viewSku2 and viewSku4 are both absent,
      // the message names viewSku2.
      id = R.id.viewSku1;
      View viewSku1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSku1 == null) {
        break missingId;
      }

      id = R.id.viewSku2;
      View viewSku2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSku2 == null) {
        break missingId;
      }

      id = R.id.viewSku3;
      View viewSku3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSku3 == null) {
        break missingId;
      }

      id = R.id.viewSku4;
      View viewSku4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSku4 == null) {
        break missingId;
      }

      return new LayoutVeilText2videoPromptBinding((VeilLayout) rootView, veilLayout, viewSku1,
          viewSku2, viewSku3, viewSku4);
    }
    // Reached only by a break, with id set to the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
