/*
 * Binds the item_multi_frame_trans layout to typed references for its fifteen child views plus its
 * FrameLayout root. Both inflate overloads create the view tree and pass it to bind. bind finds
 * every required child by id and only then calls the private constructor, so a built instance
 * holds all fifteen references. If any child is absent, bind stops at the first missing one in its
 * fixed lookup order and throws a NullPointerException naming that id. The object holds no state
 * beyond these final references, which are set once and never reassigned.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.effect.R;
import com.ws.libs.common.widget.LoadingView;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind reaches the
 * constructor only after every public field has a non-null view.
 */
public final class ItemMultiFrameTransBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLConstraintLayout clImageLoading;

  @NonNull
  public final ConstraintLayout clUploadImage;

  @NonNull
  public final BLConstraintLayout clUploading;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final BLFrameLayout flEmpty;

  @NonNull
  public final FrameLayout flReplace;

  @NonNull
  public final AppCompatImageView ivBlur;

  @NonNull
  public final AppCompatImageView ivCancelImageLoading;

  @NonNull
  public final AppCompatImageView ivCancelUploading;

  @NonNull
  public final LoadingView ivImageLoading;

  @NonNull
  public final AppCompatImageView ivUploadImage;

  @NonNull
  public final AnimatedWebpImageView ivUploading;

  @NonNull
  public final AppCompatTextView tvImageLoading;

  @NonNull
  public final BLTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvUploading;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee on every field rests on bind.
   */
  private ItemMultiFrameTransBinding(@NonNull FrameLayout rootView,
      @NonNull BLConstraintLayout clImageLoading, @NonNull ConstraintLayout clUploadImage,
      @NonNull BLConstraintLayout clUploading, @NonNull FrameLayout flDelete,
      @NonNull BLFrameLayout flEmpty, @NonNull FrameLayout flReplace,
      @NonNull AppCompatImageView ivBlur, @NonNull AppCompatImageView ivCancelImageLoading,
      @NonNull AppCompatImageView ivCancelUploading, @NonNull LoadingView ivImageLoading,
      @NonNull AppCompatImageView ivUploadImage, @NonNull AnimatedWebpImageView ivUploading,
      @NonNull AppCompatTextView tvImageLoading, @NonNull BLTextView tvIndex,
      @NonNull AppCompatTextView tvUploading) {
    this.rootView = rootView;
    this.clImageLoading = clImageLoading;
    this.clUploadImage = clUploadImage;
    this.clUploading = clUploading;
    this.flDelete = flDelete;
    this.flEmpty = flEmpty;
    this.flReplace = flReplace;
    this.ivBlur = ivBlur;
    this.ivCancelImageLoading = ivCancelImageLoading;
    this.ivCancelUploading = ivCancelUploading;
    this.ivImageLoading = ivImageLoading;
    this.ivUploadImage = ivUploadImage;
    this.ivUploading = ivUploading;
    this.tvImageLoading = tvImageLoading;
    this.tvIndex = tvIndex;
    this.tvUploading = tvUploading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemMultiFrameTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiFrameTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent,
    // using parent only to build layout parameters; attachment, if wanted, happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_multi_frame_trans, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown while the
    // root is already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-built tree for this layout; the FrameLayout cast in the return statement
   * is reached only after all fifteen lookups succeed, and fails with ClassCastException for
   * another root type.
   */
  @NonNull
  public static ItemMultiFrameTransBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The labeled block gives every failed lookup one shared error path; reaching the return
    // inside means all fifteen views were found.
    missingId: {
      id = R.id.clImageLoading;
      // findChildViewById searches below rootView, so an id may sit at any depth but the root
      // itself is not matched; the assignment casts to the declared type, so a view class that
      // differs in the layout fails here.
      BLConstraintLayout clImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (clImageLoading == null) {
        break missingId;
      }

      id = R.id.clUploadImage;
      ConstraintLayout clUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (clUploadImage == null) {
        break missingId;
      }

      id = R.id.clUploading;
      BLConstraintLayout clUploading = ViewBindings.findChildViewById(rootView, id);
      if (clUploading == null) {
        break missingId;
      }

      id = R.id.flDelete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.flEmpty;
      BLFrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.flReplace;
      FrameLayout flReplace = ViewBindings.findChildViewById(rootView, id);
      if (flReplace == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      AppCompatImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivCancelImageLoading;
      AppCompatImageView ivCancelImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelImageLoading == null) {
        break missingId;
      }

      id = R.id.ivCancelUploading;
      AppCompatImageView ivCancelUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelUploading == null) {
        break missingId;
      }

      id = R.id.ivImageLoading;
      LoadingView ivImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLoading == null) {
        break missingId;
      }

      id = R.id.ivUploadImage;
      AppCompatImageView ivUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadImage == null) {
        break missingId;
      }

      id = R.id.ivUploading;
      AnimatedWebpImageView ivUploading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploading == null) {
        break missingId;
      }

      id = R.id.tvImageLoading;
      AppCompatTextView tvImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLoading == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      BLTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvUploading;
      AppCompatTextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, matching the rootView field and
      // getRoot.
      return new ItemMultiFrameTransBinding((FrameLayout) rootView, clImageLoading, clUploadImage,
          clUploading, flDelete, flEmpty, flReplace, ivBlur, ivCancelImageLoading,
          ivCancelUploading, ivImageLoading, ivUploadImage, ivUploading, tvImageLoading, tvIndex,
          tvUploading);
    }
    // Reached only via break, when id still holds the failed lookup; for example, if only tvIndex
    // is absent, the first thirteen lookups pass, id equals R.id.tvIndex, and getResourceName
    // yields its full package:id/tvIndex style name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later lookups never run, so supplying one missing
    // view may expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
