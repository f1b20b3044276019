/*
 * Gives typed access to the empty task list layout: a LinearLayout root holding three
 * BLConstraintLayout containers, three ShapeableImageView images and six AppCompatTextView labels,
 * named in audio, photo and video sets. The inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind resolves all twelve ids one at a time and builds the
 * binding only when every lookup succeeds. Each bind call does fresh lookups and returns a new
 * object, and nothing is shared between instances.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.task.R;

public final class LayoutTaskListEmptyBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, so getRoot hands callers the concrete type
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLConstraintLayout clCreateAudio;

  @NonNull
  public final BLConstraintLayout clCreatePhoto;

  @NonNull
  public final BLConstraintLayout clCreateVideo;

  @NonNull
  public final ShapeableImageView ivAudioPic;

  @NonNull
  public final ShapeableImageView ivPhotoPic;

  @NonNull
  public final ShapeableImageView ivVideoPic;

  @NonNull
  public final AppCompatTextView tvCreateAudioDesc;

  @NonNull
  public final AppCompatTextView tvCreateAudioTitle;

  @NonNull
  public final AppCompatTextView tvCreatePhotoDesc;

  @NonNull
  public final AppCompatTextView tvCreatePhotoTitle;

  @NonNull
  public final AppCompatTextView tvCreateVideoDesc;

  @NonNull
  public final AppCompatTextView tvCreateVideoTitle;

  /**
   * Private, so every instance passes through bind, where each of the twelve arguments has already
   * been checked for null.
   */
  private LayoutTaskListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull BLConstraintLayout clCreateAudio, @NonNull BLConstraintLayout clCreatePhoto,
      @NonNull BLConstraintLayout clCreateVideo, @NonNull ShapeableImageView ivAudioPic,
      @NonNull ShapeableImageView ivPhotoPic, @NonNull ShapeableImageView ivVideoPic,
      @NonNull AppCompatTextView tvCreateAudioDesc,
      @NonNull AppCompatTextView tvCreateAudioTitle,
      @NonNull AppCompatTextView tvCreatePhotoDesc,
      @NonNull AppCompatTextView tvCreatePhotoTitle,
      @NonNull AppCompatTextView tvCreateVideoDesc,
      @NonNull AppCompatTextView tvCreateVideoTitle) {
    this.rootView = rootView;
    this.clCreateAudio = clCreateAudio;
    this.clCreatePhoto = clCreatePhoto;
    this.clCreateVideo = clCreateVideo;
    this.ivAudioPic = ivAudioPic;
    this.ivPhotoPic = ivPhotoPic;
    this.ivVideoPic = ivVideoPic;
    this.tvCreateAudioDesc = tvCreateAudioDesc;
    this.tvCreateAudioTitle = tvCreateAudioTitle;
    this.tvCreatePhotoDesc = tvCreatePhotoDesc;
    this.tvCreatePhotoTitle = tvCreatePhotoTitle;
    this.tvCreateVideoDesc = tvCreateVideoDesc;
    this.tvCreateVideoTitle = tvCreateVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only shapes the root's layout params; the separate addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_task_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTaskListEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below, with id still
    // holding the id just searched for. Lookups run in field order, so if both ivPhotoPic and
    // tvCreateVideoTitle are absent, the exception names ivPhotoPic and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.clCreateAudio;
      BLConstraintLayout clCreateAudio = ViewBindings.findChildViewById(rootView, id);
      if (clCreateAudio == null) {
        break missingId;
      }

      id = R.id.clCreatePhoto;
      BLConstraintLayout clCreatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (clCreatePhoto == null) {
        break missingId;
      }

      id = R.id.clCreateVideo;
      BLConstraintLayout clCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (clCreateVideo == null) {
        break missingId;
      }

      id = R.id.ivAudioPic;
      ShapeableImageView ivAudioPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPic == null) {
        break missingId;
      }

      id = R.id.ivPhotoPic;
      ShapeableImageView ivPhotoPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPic == null) {
        break missingId;
      }

      id = R.id.ivVideoPic;
      ShapeableImageView ivVideoPic = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPic == null) {
        break missingId;
      }

      id = R.id.tvCreateAudioDesc;
      AppCompatTextView tvCreateAudioDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAudioDesc == null) {
        break missingId;
      }

      id = R.id.tvCreateAudioTitle;
      AppCompatTextView tvCreateAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvCreatePhotoDesc;
      AppCompatTextView tvCreatePhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePhotoDesc == null) {
        break missingId;
      }

      id = R.id.tvCreatePhotoTitle;
      AppCompatTextView tvCreatePhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateVideoDesc;
      AppCompatTextView tvCreateVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateVideoDesc == null) {
        break missingId;
      }

      id = R.id.tvCreateVideoTitle;
      AppCompatTextView tvCreateVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateVideoTitle == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; a root of another type fails here with
      // ClassCastException, even after all twelve children were found.
      return new LayoutTaskListEmptyBinding((LinearLayout) rootView, clCreateAudio, clCreatePhoto,
          clCreateVideo, ivAudioPic, ivPhotoPic, ivVideoPic, tvCreateAudioDesc, tvCreateAudioTitle,
          tvCreatePhotoDesc, tvCreatePhotoTitle, tvCreateVideoDesc, tvCreateVideoTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message ends with
    // text such as id/clCreateVideo rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
