/*
 * Wraps the layout_net_err_comm layout, a LinearLayout with a refresh text view. bind fails with
 * the missing id when that view is absent.
 */
package com.melremex.ai.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.common.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of layout_net_err_comm: its LinearLayout root and the children the code binds. */
public final class LayoutNetErrCommBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRefresh;

  private LayoutNetErrCommBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvRefresh) {
    this.rootView = rootView;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetErrCommBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build layout params from, so the root's layout_
    // attributes are dropped; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetErrCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_net_err_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetErrCommBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return and falls through to the throw below.
    // The throw reads id to name the missing view, which here can only be tvRefresh.
    missingId: {
      id = R.id.tvRefresh;
      AppCompatTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutNetErrCommBinding((LinearLayout) rootView, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
