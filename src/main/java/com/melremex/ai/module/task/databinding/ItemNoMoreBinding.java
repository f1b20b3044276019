/*
 * Inflates or wraps the item_no_more layout, whose LinearLayout root is the only view it exposes.
 * Both inflate overloads go through bind, which does no child lookups, so this binding never
 * reports a missing view.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.task.R;
import android.widget.LinearLayout;

/** The views of item_no_more: its LinearLayout root and the children the code binds. */
public final class ItemNoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNoMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. The root is added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreBinding bind(@NonNull View rootView) {
    // The only check here is this cast, which throws ClassCastException when the root is not a
    // LinearLayout.
    return new ItemNoMoreBinding((LinearLayout) rootView);
  }
}
