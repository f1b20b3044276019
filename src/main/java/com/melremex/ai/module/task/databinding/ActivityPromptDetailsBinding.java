/*
 * Inflates activity_prompt_details and holds typed references to its toolbar and five text views,
 * so the activity can reach them without looking ids up again. Either inflate overload ends in
 * bind, which looks each child up by id in a fixed order and either builds the binding or throws
 * naming the first id it could not find.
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
import com.melremex.ai.module.common.widget.CommonToolbarLayout;

/** The views of activity_prompt_details: its LinearLayout root and the children the code binds. */
public final class ActivityPromptDetailsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout, so
   * any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final AppCompatTextView tvPromptTitle;

  @NonNull
  public final AppCompatTextView tvPromptContent;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvApply;

  private ActivityPromptDetailsBinding(@NonNull LinearLayout rootView, @NonNull CommonToolbarLayout toolbar, @NonNull AppCompatTextView tvPromptTitle, @NonNull AppCompatTextView tvPromptContent, @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvApply) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvPromptTitle = tvPromptTitle;
    this.tvPromptContent = tvPromptContent;
    this.tvEdit = tvEdit;
    this.tvDelete = tvDelete;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromptDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which bind needs; a given parent still supplies layout params. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_prompt_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromptDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id of the lookup in progress, so breaking out of this block
    // leaves it naming the view that was missing.
    missingId: {
      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPromptTitle;
      AppCompatTextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTitle == null) {
        break missingId;
      }

      id = R.id.tvPromptContent;
      AppCompatTextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptContent == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      return new ActivityPromptDetailsBinding((LinearLayout) rootView, toolbar, tvPromptTitle, tvPromptContent, tvEdit, tvDelete, tvApply);
    }
    // Turns the numeric id into its resource name, of the form package:id/tvDelete, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
