/*
 * Binds the layout_widget_upload_multi_image layout: a ConstraintLayout root holding a
 * HistoryAssetView, a RecyclerView and a tip text view. Both inflate overloads end in bind, which
 * checks the three ids in declaration order. It either returns a fully populated instance or
 * throws for the first id it cannot find.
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
import com.melremex.ai.module.effect.widget.HistoryAssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWidgetUploadMultiImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HistoryAssetView historyAssetView;

  @NonNull
  public final RecyclerView rvUploadImages;

  @NonNull
  public final AppCompatTextView tvTips;

  private LayoutWidgetUploadMultiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryAssetView historyAssetView, @NonNull RecyclerView rvUploadImages,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.historyAssetView = historyAssetView;
    this.rvUploadImages = rvUploadImages;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetUploadMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers with no container yet; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetUploadMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps the return value the inflated root, which bind needs; the parent,
    // if given, only shapes layout params until addView below.
    View root = inflater.inflate(R.layout.layout_widget_upload_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetUploadMultiImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.historyAssetView;
      // If historyAssetView is missing, no later id is tried, and the message names
      // historyAssetView even if other views are missing too.
      HistoryAssetView historyAssetView = ViewBindings.findChildViewById(rootView, id);
      if (historyAssetView == null) {
        break missingId;
      }

      id = R.id.rvUploadImages;
      RecyclerView rvUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadImages == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every public field is set.
      return new LayoutWidgetUploadMultiImageBinding((ConstraintLayout) rootView, historyAssetView,
          rvUploadImages, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
