/*
 * Inflates or wraps pop_prompt, a LinearLayout with two text views, tvCopy and tvSave. Both
 * inflate overloads pass a detached root to bind. bind finds tvCopy and then tvSave, and throws a
 * NullPointerException with the resource name of the first one that is missing.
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
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of pop_prompt: its LinearLayout root and the children the code binds. */
public final class PopPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found first by bind, so if both children are missing the error names tvCopy.
   */
  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvSave;

  private PopPromptBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind sees this layout's root. A parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each of the two lookups stores its ID before searching, so a break leaves id naming the
    // absent view.
    missingId: {
      id = R.id.tvCopy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopPromptBinding((LinearLayout) rootView, tvCopy, tvSave);
    }
    // For example, with tvCopy present and tvSave absent, id is R.id.tvSave, and that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
