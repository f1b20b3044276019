/*
 * Inflates or wraps layout_task_failed, a LinearLayout whose single bound child is the tvFailed
 * text view. Both inflate overloads pass the detached root to bind. bind looks up tvFailed and
 * throws a NullPointerException with its resource name when it is absent.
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

/** The views of layout_task_failed: its LinearLayout root and the children the code binds. */
public final class LayoutTaskFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes. Any other view in the layout is reachable only through
   * getRoot.
   */
  @NonNull
  public final AppCompatTextView tvFailed;

  private LayoutTaskFailedBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvFailed) {
    this.rootView = rootView;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation, so bind receives this layout's root. A parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_task_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskFailedBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here can only mean tvFailed was not found under the root.
    missingId: {
      id = R.id.tvFailed;
      AppCompatTextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutTaskFailedBinding((LinearLayout) rootView, tvFailed);
    }
    // id is always R.id.tvFailed at this point, since that is the only ID assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
