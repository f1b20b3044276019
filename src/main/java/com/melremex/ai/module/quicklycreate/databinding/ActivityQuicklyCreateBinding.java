/*
 * Wraps the activity_quickly_create layout in typed, final view references so callers reach its
 * children without repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind, which looks up each required child by id in a fixed order and hands them all to the
 * private constructor. If any child is absent, binding stops with a NullPointerException that
 * names that id. The root must be a LinearLayout, and getRoot returns it.
 */
package com.melremex.ai.module.quicklycreate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.quicklycreate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuicklyCreateBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout LlTabs;

  @NonNull
  public final BLConstraintLayout blInput;

  @NonNull
  public final BLLinearLayout btCameraMovement;

  @NonNull
  public final BLLinearLayout btDeepmind;

  @NonNull
  public final BLLinearLayout btMore;

  @NonNull
  public final BLTextView btnCreate;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatImageView rvCameraControl;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final CheckedTextView tvImage;

  @NonNull
  public final CheckedTextView tvVideo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor itself checks nothing.
   */
  private ActivityQuicklyCreateBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout LlTabs, @NonNull BLConstraintLayout blInput,
      @NonNull BLLinearLayout btCameraMovement, @NonNull BLLinearLayout btDeepmind,
      @NonNull BLLinearLayout btMore, @NonNull BLTextView btnCreate, @NonNull EditText edittext,
      @NonNull LinearLayout inputLayout, @NonNull AppCompatImageView ivMore,
      @NonNull View maskView, @NonNull AppCompatImageView rvCameraControl,
      @NonNull RecyclerView rvUpload, @NonNull CheckedTextView tvImage,
      @NonNull CheckedTextView tvVideo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.LlTabs = LlTabs;
    this.blInput = blInput;
    this.btCameraMovement = btCameraMovement;
    this.btDeepmind = btDeepmind;
    this.btMore = btMore;
    this.btnCreate = btnCreate;
    this.edittext = edittext;
    this.inputLayout = inputLayout;
    this.ivMore = ivMore;
    this.maskView = maskView;
    this.rvCameraControl = rvCameraControl;
    this.rvUpload = rvUpload;
    this.tvImage = tvImage;
    this.tvVideo = tvVideo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * root's parent-dependent layout attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityQuicklyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuicklyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. Attaching is
    // forced off and done by addView below, so the binding's root is the inflated view, not the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_quickly_create, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuicklyCreateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the message names the first missing
    // child rather than a later one.
    int id;
    // Each failed lookup breaks to the error path after the block; reaching the return means all
    // fifteen children were found.
    missingId: {
      id = R.id.LlTabs;
      // findChildViewById searches below rootView, and its result is cast to the declared type
      // unchecked. A view of another class under this id therefore throws ClassCastException at
      // the assignment instead of taking the null branch.
      BLLinearLayout LlTabs = ViewBindings.findChildViewById(rootView, id);
      if (LlTabs == null) {
        break missingId;
      }

      id = R.id.blInput;
      BLConstraintLayout blInput = ViewBindings.findChildViewById(rootView, id);
      if (blInput == null) {
        break missingId;
      }

      id = R.id.btCameraMovement;
      BLLinearLayout btCameraMovement = ViewBindings.findChildViewById(rootView, id);
      if (btCameraMovement == null) {
        break missingId;
      }

      id = R.id.btDeepmind;
      BLLinearLayout btDeepmind = ViewBindings.findChildViewById(rootView, id);
      if (btDeepmind == null) {
        break missingId;
      }

      id = R.id.btMore;
      BLLinearLayout btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      BLTextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rvCameraControl;
      AppCompatImageView rvCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (rvCameraControl == null) {
        break missingId;
      }

      id = R.id.rvUpload;
      RecyclerView rvUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvUpload == null) {
        break missingId;
      }

      id = R.id.tvImage;
      CheckedTextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      CheckedTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already passed.
      return new ActivityQuicklyCreateBinding((LinearLayout) rootView, LlTabs, blInput,
          btCameraMovement, btDeepmind, btMore, btnCreate, edittext, inputLayout, ivMore, maskView,
          rvCameraControl, rvUpload, tvImage, tvVideo, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // edittext yields a message ending in id/edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
