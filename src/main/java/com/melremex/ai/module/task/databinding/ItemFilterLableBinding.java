/*
 * Inflates item_filter_lable and keeps its FrameLayout root and its one name text; both inflate
 * overloads end in bind, which throws naming the id when the text view is absent, so a built
 * binding never holds a null tvName.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.task.R;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of item_filter_lable: its FrameLayout root and the children the code binds. */
public final class ItemFilterLableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemFilterLableBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterLableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterLableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the root view, not the parent, which bind needs; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterLableBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block only routes a missing tvName to the shared throw
    // below.
    missingId: {
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFilterLableBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
