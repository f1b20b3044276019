/*
 * Binds the dialog_invite_share_rule layout, whose constants come from the R imported from the
 * mine module package, to a holder that exposes one text view besides the root. inflate creates
 * the tree, and bind finds that single child, throwing when it is absent.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.mine.R;

/** The views of dialog_invite_share_rule: its LinearLayout root and the children the code binds. */
public final class DialogInviteShareRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvButtonSure;

  private DialogInviteShareRuleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvButtonSure) {
    this.rootView = rootView;
    this.tvButtonSure = tvButtonSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteShareRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteShareRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned root is what bind receives. A parent only
    // informs its layout params, and attaching by hand then needs it non-null.
    View root = inflater.inflate(R.layout.dialog_invite_share_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteShareRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the error path can only name tvButtonSure.
      id = R.id.tvButtonSure;
      AppCompatTextView tvButtonSure = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new DialogInviteShareRuleBinding((LinearLayout) rootView, tvButtonSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
