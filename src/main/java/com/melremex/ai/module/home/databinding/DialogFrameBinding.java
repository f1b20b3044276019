/*
 * Wraps the dialog_frame layout in a holder with its picture view, a RatioImageView, and its name
 * text. The inflate overloads create the tree and pass the root to bind. bind finds both children
 * by id and throws with the name of the first one that is absent.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.inspiration.widget.RatioImageView;

/** The views of dialog_frame: the frame dialog: the frame picture and its name. */
public final class DialogFrameBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RatioImageView blIvFrame;
  @NonNull public final TextView tvFrameName;

  private DialogFrameBinding(LinearLayout rootView, RatioImageView blIvFrame, TextView tvFrameName) {
    this.rootView = rootView;
    this.blIvFrame = blIvFrame;
    this.tvFrameName = tvFrameName;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static DialogFrameBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static DialogFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_frame, parent, false);
    // Attaching is done here rather than by the inflater, so the root, not the parent, goes on to
    // bind. Parent must be non-null in this case.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static DialogFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blIvFrame;
      // The generic lookup result is assigned straight to RatioImageView, so the layout must
      // declare that class, or a subclass, at this id.
      RatioImageView blIvFrame = ViewBindings.findChildViewById(rootView, id);
      if (blIvFrame == null) break missingId;
      id = R.id.tvFrameName;
      TextView tvFrameName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrameName == null) break missingId;
      // The root must itself be a LinearLayout for this cast.
      return new DialogFrameBinding((LinearLayout) rootView, blIvFrame, tvFrameName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
