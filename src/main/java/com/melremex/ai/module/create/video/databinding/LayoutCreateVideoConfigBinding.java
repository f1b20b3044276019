/*
 * Holds typed references to the layout_create_video_config views. These are three
 * GroupSelectButton controls, a model Group, a collapse icon, a config LinearLayout, a model
 * RecyclerView and a label, all under a BLConstraintLayout root. Both inflate methods end in bind,
 * which can also be called on a root inflated elsewhere. LayoutCreateNowBinding.bind calls it this
 * way for its included createPhotoConfigLayout view. bind checks each child by id and builds the
 * instance, or throws naming the first missing id.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.common.widget.button.GroupSelectButton;
import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCreateVideoConfigBinding implements ViewBinding {
  /**
   * The layout root; bind stores the same object in configGenerate.
   */
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Set by casting the root view, so it and getRoot() are one object.
   */
  @NonNull
  public final BLConstraintLayout configGenerate;

  @NonNull
  public final GroupSelectButton generateCount;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupModel;

  @NonNull
  public final AppCompatImageView ivCollapse;

  @NonNull
  public final LinearLayout llConfigContainer;

  @NonNull
  public final RecyclerView modelSelectedRecycler;

  @NonNull
  public final GroupSelectButton ratioGroup;

  @NonNull
  public final GroupSelectButton resolutionGroup;

  @NonNull
  public final TextView tvModelLabel;

  private LayoutCreateVideoConfigBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout configGenerate, @NonNull GroupSelectButton generateCount,
      @NonNull Group groupModel, @NonNull AppCompatImageView ivCollapse,
      @NonNull LinearLayout llConfigContainer, @NonNull RecyclerView modelSelectedRecycler,
      @NonNull GroupSelectButton ratioGroup, @NonNull GroupSelectButton resolutionGroup,
      @NonNull TextView tvModelLabel) {
    this.rootView = rootView;
    this.configGenerate = configGenerate;
    this.generateCount = generateCount;
    this.groupModel = groupModel;
    this.ivCollapse = ivCollapse;
    this.llConfigContainer = llConfigContainer;
    this.modelSelectedRecycler = modelSelectedRecycler;
    this.ratioGroup = ratioGroup;
    this.resolutionGroup = resolutionGroup;
    this.tvModelLabel = tvModelLabel;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. A parent, if passed, only shapes
    // layout params.
    View root = inflater.inflate(R.layout.layout_create_video_config, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateVideoConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The first step, run before any id is assigned. A root that is not a BLConstraintLayout,
      // including an included view bound from LayoutCreateNowBinding, ends in ClassCastException.
      BLConstraintLayout configGenerate = (BLConstraintLayout) rootView;

      id = R.id.generateCount;
      // Found with its custom GroupSelectButton type. The assignment compiles because
      // findChildViewById returns whatever view type the target asks for.
      GroupSelectButton generateCount = ViewBindings.findChildViewById(rootView, id);
      if (generateCount == null) {
        break missingId;
      }

      id = R.id.groupModel;
      Group groupModel = ViewBindings.findChildViewById(rootView, id);
      if (groupModel == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.llConfigContainer;
      LinearLayout llConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (llConfigContainer == null) {
        break missingId;
      }

      id = R.id.modelSelectedRecycler;
      RecyclerView modelSelectedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (modelSelectedRecycler == null) {
        break missingId;
      }

      id = R.id.ratioGroup;
      GroupSelectButton ratioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratioGroup == null) {
        break missingId;
      }

      id = R.id.resolutionGroup;
      GroupSelectButton resolutionGroup = ViewBindings.findChildViewById(rootView, id);
      if (resolutionGroup == null) {
        break missingId;
      }

      id = R.id.tvModelLabel;
      TextView tvModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModelLabel == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every public field is non-null when the instance is
      // returned.
      return new LayoutCreateVideoConfigBinding((BLConstraintLayout) rootView, configGenerate,
          generateCount, groupModel, ivCollapse, llConfigContainer, modelSelectedRecycler,
          ratioGroup, resolutionGroup, tvModelLabel);
    }
    // id is the last one assigned. With generateCount and groupModel present but ivCollapse
    // absent, the message names ivCollapse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
