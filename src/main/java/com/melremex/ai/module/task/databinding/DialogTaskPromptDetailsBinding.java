/*
 * Binds the prompt-details dialog layout to typed references. The inflate overloads build the view
 * tree from R.layout.dialog_task_prompt_details and hand its root to bind. bind looks up each of
 * eleven required children by id and passes them, with the root cast to BLConstraintLayout, to the
 * private constructor. Callers then reach the widgets through the public final fields and use
 * getRoot() as the dialog content. The first missing id stops the lookup and throws, so a returned
 * binding always has every field non-null.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.FlowLayout;
import com.melremex.ai.module.task.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class DialogTaskPromptDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot(), typed as the layout's root class rather
   * than plain View.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnEditAgain;

  @NonNull
  public final BLTextView btnRegenerate;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final FlowLayout labelsLayout;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvPolicyTips;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final AppCompatTextView tvPromptLabel;

  @NonNull
  public final AppCompatTextView tvRefPhotoLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded; each field is assigned once
   * here and never changes.
   */
  private DialogTaskPromptDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnEditAgain, @NonNull BLTextView btnRegenerate,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivSave,
      @NonNull FlowLayout labelsLayout, @NonNull RecyclerView rvPreview,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvPolicyTips,
      @NonNull AppCompatTextView tvPrompt, @NonNull AppCompatTextView tvPromptLabel,
      @NonNull AppCompatTextView tvRefPhotoLabel) {
    this.rootView = rootView;
    this.btnEditAgain = btnEditAgain;
    this.btnRegenerate = btnRegenerate;
    this.ivCopy = ivCopy;
    this.ivSave = ivSave;
    this.labelsLayout = labelsLayout;
    this.rvPreview = rvPreview;
    this.scrollView = scrollView;
    this.tvPolicyTips = tvPolicyTips;
    this.tvPrompt = tvPrompt;
    this.tvPromptLabel = tvPromptLabel;
    this.tvRefPhotoLabel = tvRefPhotoLabel;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static DialogTaskPromptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskPromptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets the inflater build layout params that match
    // the parent without adding the view. The add happens separately below, so bind always
    // receives the layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_task_prompt_details, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskPromptDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a break leaves this block, id holds the
    // first one not found; views after it are not searched.
    missingId: {
      id = R.id.btnEditAgain;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns the first match in child order. A view of another class under this id fails
      // with ClassCastException on assignment.
      BLTextView btnEditAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAgain == null) {
        break missingId;
      }

      id = R.id.btnRegenerate;
      BLTextView btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.labelsLayout;
      FlowLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.rvPreview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvPolicyTips;
      AppCompatTextView tvPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTips == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvPromptLabel;
      AppCompatTextView tvPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptLabel == null) {
        break missingId;
      }

      id = R.id.tvRefPhotoLabel;
      AppCompatTextView tvRefPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRefPhotoLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLConstraintLayout; a root of any other class
      // throws ClassCastException.
      return new DialogTaskPromptDetailsBinding((BLConstraintLayout) rootView, btnEditAgain,
          btnRegenerate, ivCopy, ivSave, labelsLayout, rvPreview, scrollView, tvPolicyTips,
          tvPrompt, tvPromptLabel, tvRefPhotoLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing tvPrompt is reported as package:id/tvPrompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
