/*
 * Binds the views of the add-prompt screen layout into typed final fields, so callers reach them
 * without repeated ID lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by ID in a fixed order and builds an instance only when every one is
 * found; otherwise it throws, naming the first ID that was missing. The root must be a
 * LinearLayout, and it is exposed twice: through getRoot and through the rootLayout field.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout;
import com.melremex.ai.module.task.R;

public final class ActivityAddPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final BLConstraintLayout clTitleLayout;

  @NonNull
  public final AppCompatEditText editPromptTitle;

  @NonNull
  public final CommonEditTextLayout etCreativityDescLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View space;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final AppCompatTextView tvPromptContent;

  @NonNull
  public final AppCompatTextView tvPromptCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private ActivityAddPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContentLayout, @NonNull BLConstraintLayout clTitleLayout,
      @NonNull AppCompatEditText editPromptTitle,
      @NonNull CommonEditTextLayout etCreativityDescLayout, @NonNull LinearLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull View space,
      @NonNull CommonToolbarLayout toolbar, @NonNull AppCompatTextView tvPromptContent,
      @NonNull AppCompatTextView tvPromptCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContentLayout = clContentLayout;
    this.clTitleLayout = clTitleLayout;
    this.editPromptTitle = editPromptTitle;
    this.etCreativityDescLayout = etCreativityDescLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.space = space;
    this.toolbar = toolbar;
    this.tvPromptContent = tvPromptContent;
    this.tvPromptCount = tvPromptCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build LayoutParams from, so the root's own layout_
    // attributes are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so LayoutParams still come from parent while the
    // single addView below does the attaching; parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so breaking out of this labeled block leaves id
    // holding the first missing view's ID for the error below.
    missingId: {
      id = R.id.clContentLayout;
      // findChildViewById searches the root's descendants; a view with a matching ID but a
      // different type fails here with ClassCastException rather than with the missing-ID error.
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.clTitleLayout;
      BLConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.editPromptTitle;
      AppCompatEditText editPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (editPromptTitle == null) {
        break missingId;
      }

      id = R.id.etCreativityDescLayout;
      CommonEditTextLayout etCreativityDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (etCreativityDescLayout == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged; a root that is not a LinearLayout throws
      // ClassCastException, even though the earlier lookups succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPromptContent;
      AppCompatTextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptContent == null) {
        break missingId;
      }

      id = R.id.tvPromptCount;
      AppCompatTextView tvPromptCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded, so every field of the new instance is
      // non-null.
      return new ActivityAddPromptBinding((LinearLayout) rootView, clContentLayout, clTitleLayout,
          editPromptTitle, etCreativityDescLayout, rootLayout, scrollView, space, toolbar,
          tvPromptContent, tvPromptCount, tvTitle);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; it means the inflated layout
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
