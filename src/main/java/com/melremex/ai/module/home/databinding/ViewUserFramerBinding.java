/*
 * Wraps view_user_framer so callers reach tvCreatorCenter and tvDesc as fields instead of
 * searching the tree. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds the two children in order, casts the root to ConstraintLayout and builds the instance.
 * bind also accepts a view already inflated from this layout.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;

/** The views of view_user_framer: its ConstraintLayout root and the children the code binds. */
public final class ViewUserFramerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCreatorCenter;

  @NonNull
  public final AppCompatTextView tvDesc;

  private ViewUserFramerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCreatorCenter, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.tvCreatorCenter = tvCreatorCenter;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFramerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserFramerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root rather than the parent; addView
    // runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_framer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserFramerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and a miss breaks to the throw, so with tvCreatorCenter found and
    // tvDesc absent the message names tvDesc.
    missingId: {
      id = R.id.tvCreatorCenter;
      AppCompatTextView tvCreatorCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorCenter == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ViewUserFramerBinding((ConstraintLayout) rootView, tvCreatorCenter, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
