/*
 * Inflates or wraps layout_task_result_tools_menu, a ConstraintLayout with one Group and eight
 * text views that act as tool entries. Both inflate overloads go through bind, which finds the
 * nine children in a fixed order and throws, naming the first missing ID. The Group is bound like
 * any other child, so callers can change the visibility of its referenced views through groupPhoto
 * instead of touching each view.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.task.R;

/**
 * Holds the views of layout_task_result_tools_menu: the result screens' tool row (edit,
 * regenerate, the video tools and the photo tools in groupPhoto).
 */
public final class LayoutTaskResultToolsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. Its visibility is applied to the views it references, so the set of
   * views it controls is decided by the layout, not by this class.
   */
  @NonNull
  public final Group groupPhoto;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvImageToVideo;

  @NonNull
  public final AppCompatTextView tvPartialRedraw;

  @NonNull
  public final AppCompatTextView tvRefCreatePhoto;

  @NonNull
  public final AppCompatTextView tvRegenerate;

  @NonNull
  public final AppCompatTextView tvVideoContinueWriting;

  @NonNull
  public final AppCompatTextView tvVideoEnhancer;

  @NonNull
  public final AppCompatTextView tvVideoSoundtrack;

  private LayoutTaskResultToolsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPhoto, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvImageToVideo, @NonNull AppCompatTextView tvPartialRedraw,
      @NonNull AppCompatTextView tvRefCreatePhoto, @NonNull AppCompatTextView tvRegenerate,
      @NonNull AppCompatTextView tvVideoContinueWriting,
      @NonNull AppCompatTextView tvVideoEnhancer, @NonNull AppCompatTextView tvVideoSoundtrack) {
    this.rootView = rootView;
    this.groupPhoto = groupPhoto;
    this.tvEdit = tvEdit;
    this.tvImageToVideo = tvImageToVideo;
    this.tvPartialRedraw = tvPartialRedraw;
    this.tvRefCreatePhoto = tvRefCreatePhoto;
    this.tvRegenerate = tvRegenerate;
    this.tvVideoContinueWriting = tvVideoContinueWriting;
    this.tvVideoEnhancer = tvVideoEnhancer;
    this.tvVideoSoundtrack = tvVideoSoundtrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskResultToolsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskResultToolsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, so bind receives the ConstraintLayout root. Adding to parent requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_task_result_tools_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskResultToolsMenuBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in this order, and each records its ID in id before searching, so a break
    // leaves id naming the view that was not found.
    missingId: {
      id = R.id.groupPhoto;
      // A Group is a View in the hierarchy, so it is found by ID in the same way as the text
      // views.
      Group groupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoto == null) {
        break missingId;
      }
      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }
      id = R.id.tvImageToVideo;
      AppCompatTextView tvImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvImageToVideo == null) {
        break missingId;
      }
      id = R.id.tvPartialRedraw;
      AppCompatTextView tvPartialRedraw = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialRedraw == null) {
        break missingId;
      }
      id = R.id.tvRefCreatePhoto;
      AppCompatTextView tvRefCreatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCreatePhoto == null) {
        break missingId;
      }
      id = R.id.tvRegenerate;
      AppCompatTextView tvRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegenerate == null) {
        break missingId;
      }
      id = R.id.tvVideoContinueWriting;
      AppCompatTextView tvVideoContinueWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContinueWriting == null) {
        break missingId;
      }
      id = R.id.tvVideoEnhancer;
      AppCompatTextView tvVideoEnhancer = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEnhancer == null) {
        break missingId;
      }
      id = R.id.tvVideoSoundtrack;
      AppCompatTextView tvVideoSoundtrack = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSoundtrack == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutTaskResultToolsMenuBinding((ConstraintLayout) rootView, groupPhoto, tvEdit,
          tvImageToVideo, tvPartialRedraw, tvRefCreatePhoto, tvRegenerate, tvVideoContinueWriting,
          tvVideoEnhancer, tvVideoSoundtrack);
    }
    // For example, if tvVideoEnhancer is the first absent view, id holds R.id.tvVideoEnhancer, and
    // tvVideoSoundtrack is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
