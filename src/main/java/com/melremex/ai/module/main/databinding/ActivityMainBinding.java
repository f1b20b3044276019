/*
 * Gives callers typed, non-null references to every view in the activity_main layout, so they need
 * no findViewById calls of their own. Both inflate methods build the view tree and hand it to
 * bind, and callers that already have an inflated tree call bind directly. bind resolves every
 * child by id and calls the private constructor only after all of them are found. The root must be
 * a ConstraintLayout and every listed child must exist, otherwise bind throws and no binding is
 * created. After construction the instance only holds fixed references and does no further
 * lookups.
 */
package com.melremex.ai.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.melremex.ai.module.main.R;
import com.ws.libs.common.widget.gradienttext.GradientTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor; bind reaches the
   * constructor only after every lookup succeeded, which is what keeps the NonNull annotations
   * true.
   */
  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final AppCompatImageView ivScrollToTop;

  @NonNull
  public final AppCompatImageView ivTaskStatus;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final ConstraintLayout llTabAdd;

  @NonNull
  public final ConstraintLayout llTabHome;

  @NonNull
  public final ConstraintLayout llTabInspiration;

  @NonNull
  public final ConstraintLayout llTabMine;

  @NonNull
  public final ConstraintLayout llTabTask;

  @NonNull
  public final BLTextView tvTabHome;

  @NonNull
  public final BLTextView tvTabInspiration;

  @NonNull
  public final BLTextView tvTabMine;

  @NonNull
  public final BLTextView tvTabTask;

  @NonNull
  public final GradientTextView tvTaskCount;

  @NonNull
  public final BLView viewTabHome;

  @NonNull
  public final BLView viewTabInspiration;

  @NonNull
  public final BLView viewTabMine;

  @NonNull
  public final BLView viewTabTask;

  /**
   * Private so instances come only from bind, which checks every argument first; its parameter
   * order must stay in step with the call in bind whenever a view is added or removed.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLayout,
      @NonNull AppCompatImageView ivScrollToTop, @NonNull AppCompatImageView ivTaskStatus,
      @NonNull LinearLayout llBottomTab, @NonNull ConstraintLayout llTabAdd,
      @NonNull ConstraintLayout llTabHome, @NonNull ConstraintLayout llTabInspiration,
      @NonNull ConstraintLayout llTabMine, @NonNull ConstraintLayout llTabTask,
      @NonNull BLTextView tvTabHome, @NonNull BLTextView tvTabInspiration,
      @NonNull BLTextView tvTabMine, @NonNull BLTextView tvTabTask,
      @NonNull GradientTextView tvTaskCount, @NonNull BLView viewTabHome,
      @NonNull BLView viewTabInspiration, @NonNull BLView viewTabMine, @NonNull BLView viewTabTask) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.ivScrollToTop = ivScrollToTop;
    this.ivTaskStatus = ivTaskStatus;
    this.llBottomTab = llBottomTab;
    this.llTabAdd = llTabAdd;
    this.llTabHome = llTabHome;
    this.llTabInspiration = llTabInspiration;
    this.llTabMine = llTabMine;
    this.llTabTask = llTabTask;
    this.tvTabHome = tvTabHome;
    this.tvTabInspiration = tvTabInspiration;
    this.tvTabMine = tvTabMine;
    this.tvTabTask = tvTabTask;
    this.tvTaskCount = tvTaskCount;
    this.viewTabHome = viewTabHome;
    this.viewTabInspiration = viewTabInspiration;
    this.viewTabMine = viewTabMine;
    this.viewTabTask = viewTabTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned tree is detached and
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_main, optionally adds it to parent, then binds it; attachToParent true
   * requires a non-null parent because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets LayoutInflater use parent only for matching layout params and always
    // return the inflated root, which bind needs; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children of an already inflated activity_main tree; rootView must be that
   * layout's ConstraintLayout root because it is cast when the binding is built.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return, so the code after
    // the block runs only when a view is missing.
    missingId: {
      // id is reassigned before every lookup so that, on a break, it still holds the failing id;
      // for example, if llTabAdd is absent the first four lookups succeed and id is R.id.llTabAdd
      // at the break.
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.ivScrollToTop;
      AppCompatImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      id = R.id.ivTaskStatus;
      AppCompatImageView ivTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskStatus == null) {
        break missingId;
      }

      id = R.id.llBottomTab;
      LinearLayout llBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTab == null) {
        break missingId;
      }

      id = R.id.llTabAdd;
      ConstraintLayout llTabAdd = ViewBindings.findChildViewById(rootView, id);
      if (llTabAdd == null) {
        break missingId;
      }

      id = R.id.llTabHome;
      ConstraintLayout llTabHome = ViewBindings.findChildViewById(rootView, id);
      if (llTabHome == null) {
        break missingId;
      }

      id = R.id.llTabInspiration;
      ConstraintLayout llTabInspiration = ViewBindings.findChildViewById(rootView, id);
      if (llTabInspiration == null) {
        break missingId;
      }

      id = R.id.llTabMine;
      ConstraintLayout llTabMine = ViewBindings.findChildViewById(rootView, id);
      if (llTabMine == null) {
        break missingId;
      }

      id = R.id.llTabTask;
      ConstraintLayout llTabTask = ViewBindings.findChildViewById(rootView, id);
      if (llTabTask == null) {
        break missingId;
      }

      id = R.id.tvTabHome;
      BLTextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tvTabInspiration;
      BLTextView tvTabInspiration = ViewBindings.findChildViewById(rootView, id);
      if (tvTabInspiration == null) {
        break missingId;
      }

      id = R.id.tvTabMine;
      BLTextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tvTabTask;
      BLTextView tvTabTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTask == null) {
        break missingId;
      }

      id = R.id.tvTaskCount;
      GradientTextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      id = R.id.viewTabHome;
      BLView viewTabHome = ViewBindings.findChildViewById(rootView, id);
      if (viewTabHome == null) {
        break missingId;
      }

      id = R.id.viewTabInspiration;
      BLView viewTabInspiration = ViewBindings.findChildViewById(rootView, id);
      if (viewTabInspiration == null) {
        break missingId;
      }

      id = R.id.viewTabMine;
      BLView viewTabMine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabMine == null) {
        break missingId;
      }

      id = R.id.viewTabTask;
      BLView viewTabTask = ViewBindings.findChildViewById(rootView, id);
      if (viewTabTask == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, flLayout, ivScrollToTop,
          ivTaskStatus, llBottomTab, llTabAdd, llTabHome, llTabInspiration, llTabMine, llTabTask,
          tvTabHome, tvTabInspiration, tvTabMine, tvTabTask, tvTaskCount, viewTabHome,
          viewTabInspiration, viewTabMine, viewTabTask);
    }
    // getResourceName returns the full package:type/entry name, so the llTabAdd example yields a
    // name ending in id/llTabAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
