/*
 * Builds the row in code: horizontal and vertically centered, a 16dp square icon and then a title.
 * The two child views are handed out through the binding's fields. inflate is the only way to
 * create one, and getRoot returns the row.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * One chosen-setting label of video continuation: an icon and a title in a row. The app has no
 * layout resource for it, so the row is built here.
 */
public final class ItemSelectedLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectedLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    LinearLayout root = new LinearLayout(inflater.getContext());
    root.setOrientation(LinearLayout.HORIZONTAL);
    root.setGravity(Gravity.CENTER_VERTICAL);
    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    ImageView icon = new ImageView(inflater.getContext());
    // Converts 16dp to pixels by screen density and rounds: at density 2.75, 16 × 2.75 = 44 px for
    // both sides of the icon.
    int size = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
    root.addView(icon, new LinearLayout.LayoutParams(size, size));
    TextView title = new TextView(inflater.getContext());
    root.addView(title);
    // The row is attached only when asked and given a parent; otherwise the caller adds getRoot
    // itself, and parent plays no part in the layout parameters.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new ItemSelectedLabelBinding(root, icon, title);
  }
}
