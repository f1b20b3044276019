/*
 * Gives the customer-service dialog's code typed handles for its close icon, two ConstraintLayout
 * panels and hotline text. Callers either inflate the dialog layout here or bind an existing root.
 * Both paths end in bind, which checks the four children in declared order and throws on the first
 * missing one, so a returned binding always has every field set.
 */
package com.melremex.ai.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.mine.R;

/** The views of dialog_customer_service: its LinearLayout root and the children the code binds. */
public final class DialogCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Held as ConstraintLayout, so the layout must declare this panel with that class.
   */
  @NonNull
  public final ConstraintLayout clOnlineService;

  @NonNull
  public final ConstraintLayout clCustomerService;

  @NonNull
  public final AppCompatTextView tvHotlineNumber;

  /**
   * Called only by bind, with views that have already been checked as non-null.
   */
  private DialogCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout clOnlineService, @NonNull ConstraintLayout clCustomerService, @NonNull AppCompatTextView tvHotlineNumber) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.clOnlineService = clOnlineService;
    this.clCustomerService = clCustomerService;
    this.tvHotlineNumber = tvHotlineNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached, with no parent.
   */
  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false keeps the inflater from attaching; attaching happens below when requested, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view; later ids are not checked.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.clOnlineService;
      ConstraintLayout clOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineService == null) {
        break missingId;
      }

      id = R.id.clCustomerService;
      ConstraintLayout clCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerService == null) {
        break missingId;
      }

      id = R.id.tvHotlineNumber;
      AppCompatTextView tvHotlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHotlineNumber == null) {
        break missingId;
      }

      return new DialogCustomerServiceBinding((LinearLayout) rootView, ivClose, clOnlineService, clCustomerService, tvHotlineNumber);
    }
    // id still holds the failed lookup, for example tvHotlineNumber when only that view is
    // missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
