/*
 * Binds the item_time_header layout, a ConstraintLayout whose one required child is the
 * tvCreationTime text view. inflate creates the layout detached and hands it to bind. bind checks
 * the text view exists before wrapping the root and the child together.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.task.R;

public final class ItemTimeHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvCreationTime;

  private ItemTimeHeaderBinding(ConstraintLayout rootView, TextView tvCreationTime) {
    this.rootView = rootView;
    this.tvCreationTime = tvCreationTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTimeHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTimeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so that the header root is returned; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimeHeaderBinding bind(View rootView) {
    int id = R.id.tvCreationTime;
    TextView tvCreationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
    // A missing tvCreationTime is reported as a NullPointerException carrying the id's full
    // resource name.
    if (tvCreationTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a missing child is reported before any wrong root
    // type.
    return new ItemTimeHeaderBinding((ConstraintLayout) rootView, tvCreationTime);
  }
}
