/*
 * Gives typed access to the task result bottom menu layout: a ConstraintLayout root holding a
 * CheckedTextView, three BLImageView icons and a BLTextView. Either inflate overload produces the
 * view tree and passes its root to bind. bind finds the five children by id in field order and
 * returns a new binding only when all exist. A missing child ends binding with a
 * NullPointerException naming its id.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.task.R;

public final class LayoutTaskResultBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the framework CheckedTextView, so its checked state is available alongside its
   * text.
   */
  @NonNull
  public final CheckedTextView btnShare;

  @NonNull
  public final BLImageView ivDownload;

  @NonNull
  public final BLImageView ivMore;

  @NonNull
  public final BLImageView ivPublish;

  @NonNull
  public final BLTextView tvBubble;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private LayoutTaskResultBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView btnShare, @NonNull BLImageView ivDownload,
      @NonNull BLImageView ivMore, @NonNull BLImageView ivPublish, @NonNull BLTextView tvBubble) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivDownload = ivDownload;
    this.ivMore = ivMore;
    this.ivPublish = ivPublish;
    this.tvBubble = tvBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskResultBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskResultBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; parent, if given, only shapes layout params,
    // and the addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_task_result_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskResultBottomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null: with ivMore absent, the break leaves id as R.id.ivMore, and
    // ivPublish and tvBubble go unchecked.
    missingId: {
      id = R.id.btnShare;
      CheckedTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      BLImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivMore;
      BLImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPublish;
      BLImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.tvBubble;
      BLTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      return new LayoutTaskResultBottomMenuBinding((ConstraintLayout) rootView, btnShare,
          ivDownload, ivMore, ivPublish, tvBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
