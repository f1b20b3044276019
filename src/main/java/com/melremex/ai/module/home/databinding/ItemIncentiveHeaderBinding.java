/*
 * Binds item_incentive_header, a LinearLayout root with one required text view, tvCreditsValue.
 * Its layout and ids come from the mine module's R class, not the home module's. inflate ends in
 * bind, and bind returns a binding only when the text view is found, throwing otherwise.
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

/** The views of item_incentive_header: its LinearLayout root and the children the code binds. */
public final class ItemIncentiveHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCreditsValue;

  private ItemIncentiveHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCreditsValue) {
    this.rootView = rootView;
    this.tvCreditsValue = tvCreditsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncentiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncentiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // R here is the mine module's class, so the layout and tvCreditsValue ids must be among the
    // resources that class covers.
    View root = inflater.inflate(R.layout.item_incentive_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncentiveHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child the labelled block has one exit: a missing tvCreditsValue
    // breaks to the throw, and any other outcome returns.
    missingId: {
      id = R.id.tvCreditsValue;
      AppCompatTextView tvCreditsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsValue == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException rather than
      // the missing-view exception.
      return new ItemIncentiveHeaderBinding((LinearLayout) rootView, tvCreditsValue);
    }
    // The name is resolved through the root's own Resources, from the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
