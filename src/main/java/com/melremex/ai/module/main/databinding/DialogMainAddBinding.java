/*
 * Gives callers typed, non-null references to every view in the dialog_main_add layout, whose root
 * is a BLConstraintLayout. Both inflate methods create the view tree and pass it to bind, and a
 * tree that is already inflated can go to bind directly. bind looks up fifteen children by id and
 * constructs the binding only when every one is present, so a half-filled instance never exists. A
 * missing child or a root of another type stops construction with an exception. After that, the
 * object is a fixed set of view references with no further behavior.
 */
package com.melremex.ai.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.melremex.ai.module.main.R;

public final class DialogMainAddBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as BLConstraintLayout, the same object bind cast from
   * its argument.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Like every public view field here, assigned once by the private constructor after bind has
   * confirmed the view exists, so callers may use it without null checks.
   */
  @NonNull
  public final RelativeLayout cardHomeMusicCreate;

  @NonNull
  public final RelativeLayout cardHomeRedraw;

  @NonNull
  public final RelativeLayout cardHomeTextToAudio;

  @NonNull
  public final RelativeLayout cardVideoContinuation;

  @NonNull
  public final FrameLayout flTopLayout;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final BLImageView ivContinuation;

  @NonNull
  public final BLImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivPhotoGenerateIcon;

  @NonNull
  public final BLImageView ivRedraw;

  @NonNull
  public final BLImageView ivTextToAudio;

  @NonNull
  public final AppCompatImageView ivVideoGenerateIcon;

  @NonNull
  public final LinearLayout llMenuTab;

  @NonNull
  public final BLConstraintLayout viewPhotoGenerate;

  @NonNull
  public final BLConstraintLayout viewVideoGenerate;

  /**
   * Only bind calls this, passing the views in exactly this order; adding a view to the layout
   * means updating fields, parameters and the bind call together.
   */
  private DialogMainAddBinding(@NonNull BLConstraintLayout rootView,
      @NonNull RelativeLayout cardHomeMusicCreate, @NonNull RelativeLayout cardHomeRedraw,
      @NonNull RelativeLayout cardHomeTextToAudio, @NonNull RelativeLayout cardVideoContinuation,
      @NonNull FrameLayout flTopLayout, @NonNull ImageView ivCancel,
      @NonNull BLImageView ivContinuation, @NonNull BLImageView ivMusic,
      @NonNull AppCompatImageView ivPhotoGenerateIcon, @NonNull BLImageView ivRedraw,
      @NonNull BLImageView ivTextToAudio, @NonNull AppCompatImageView ivVideoGenerateIcon,
      @NonNull LinearLayout llMenuTab, @NonNull BLConstraintLayout viewPhotoGenerate,
      @NonNull BLConstraintLayout viewVideoGenerate) {
    this.rootView = rootView;
    this.cardHomeMusicCreate = cardHomeMusicCreate;
    this.cardHomeRedraw = cardHomeRedraw;
    this.cardHomeTextToAudio = cardHomeTextToAudio;
    this.cardVideoContinuation = cardVideoContinuation;
    this.flTopLayout = flTopLayout;
    this.ivCancel = ivCancel;
    this.ivContinuation = ivContinuation;
    this.ivMusic = ivMusic;
    this.ivPhotoGenerateIcon = ivPhotoGenerateIcon;
    this.ivRedraw = ivRedraw;
    this.ivTextToAudio = ivTextToAudio;
    this.ivVideoGenerateIcon = ivVideoGenerateIcon;
    this.llMenuTab = llMenuTab;
    this.viewPhotoGenerate = viewPhotoGenerate;
    this.viewVideoGenerate = viewVideoGenerate;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the inflated tree gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogMainAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the code calls parent.addView itself
   * instead of letting the inflater attach.
   */
  @NonNull
  public static DialogMainAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the dialog root itself rather
    // than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_main_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the BLConstraintLayout root of dialog_main_add; a view of another type fails
   * at the cast even when every child is found.
   */
  @NonNull
  public static DialogMainAddBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Any break leaves this block before the return, so falling out of it always means a lookup
    // came back null.
    missingId: {
      // Updating id before each search keeps the failing id available after the break; if ivMusic
      // were missing, the first seven lookups pass and id holds R.id.ivMusic.
      id = R.id.cardHomeMusicCreate;
      RelativeLayout cardHomeMusicCreate = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeMusicCreate == null) {
        break missingId;
      }

      id = R.id.cardHomeRedraw;
      RelativeLayout cardHomeRedraw = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRedraw == null) {
        break missingId;
      }

      id = R.id.cardHomeTextToAudio;
      RelativeLayout cardHomeTextToAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeTextToAudio == null) {
        break missingId;
      }

      id = R.id.cardVideoContinuation;
      RelativeLayout cardVideoContinuation = ViewBindings.findChildViewById(rootView, id);
      if (cardVideoContinuation == null) {
        break missingId;
      }

      id = R.id.flTopLayout;
      FrameLayout flTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTopLayout == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivContinuation;
      BLImageView ivContinuation = ViewBindings.findChildViewById(rootView, id);
      if (ivContinuation == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      BLImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivPhotoGenerateIcon;
      AppCompatImageView ivPhotoGenerateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoGenerateIcon == null) {
        break missingId;
      }

      id = R.id.ivRedraw;
      BLImageView ivRedraw = ViewBindings.findChildViewById(rootView, id);
      if (ivRedraw == null) {
        break missingId;
      }

      id = R.id.ivTextToAudio;
      BLImageView ivTextToAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivTextToAudio == null) {
        break missingId;
      }

      id = R.id.ivVideoGenerateIcon;
      AppCompatImageView ivVideoGenerateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGenerateIcon == null) {
        break missingId;
      }

      id = R.id.llMenuTab;
      LinearLayout llMenuTab = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTab == null) {
        break missingId;
      }

      id = R.id.viewPhotoGenerate;
      BLConstraintLayout viewPhotoGenerate = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoGenerate == null) {
        break missingId;
      }

      id = R.id.viewVideoGenerate;
      BLConstraintLayout viewVideoGenerate = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoGenerate == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point, so each constructor argument is
      // non-null.
      return new DialogMainAddBinding((BLConstraintLayout) rootView, cardHomeMusicCreate,
          cardHomeRedraw, cardHomeTextToAudio, cardVideoContinuation, flTopLayout, ivCancel,
          ivContinuation, ivMusic, ivPhotoGenerateIcon, ivRedraw, ivTextToAudio, ivVideoGenerateIcon,
          llMenuTab, viewPhotoGenerate, viewVideoGenerate);
    }
    // The resource name has package:type/entry form, so the ivMusic case reports a name ending in
    // id/ivMusic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
