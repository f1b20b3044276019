/*
 * Inflates item_my_prompt_dialog and keeps typed references to its title, description and the
 * edit, apply and delete texts under a LinearLayout root. Both inflate overloads end in bind,
 * which looks the five children up in a fixed order and throws on the first absent one, so a built
 * binding has no null field.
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

/** The views of item_my_prompt_dialog: its LinearLayout root and the children the code binds. */
public final class ItemMyPromptDialogBinding implements ViewBinding {
  /**
   * getRoot returns this; bind's cast to LinearLayout fails for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPromptTitle;

  @NonNull
  public final AppCompatTextView tvPromptDesc;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvDelete;

  private ItemMyPromptDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvPromptTitle, @NonNull AppCompatTextView tvPromptDesc, @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvApply, @NonNull AppCompatTextView tvDelete) {
    this.rootView = rootView;
    this.tvPromptTitle = tvPromptTitle;
    this.tvPromptDesc = tvPromptDesc;
    this.tvEdit = tvEdit;
    this.tvApply = tvApply;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout attributes get no container to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPromptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs, while a given
    // parent still supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_my_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPromptDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's id; for example, if
    // tvApply is absent, tvEdit was found and id is R.id.tvApply, while tvDelete is never looked
    // up.
    missingId: {
      id = R.id.tvPromptTitle;
      AppCompatTextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.tvPromptDesc;
      AppCompatTextView tvPromptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptDesc == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemMyPromptDialogBinding((LinearLayout) rootView, tvPromptTitle, tvPromptDesc, tvEdit, tvApply, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
