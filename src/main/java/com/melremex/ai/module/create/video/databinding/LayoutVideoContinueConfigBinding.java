/*
 * Binds the continue-configuration layout to typed fields. inflate turns the layout resource into
 * a view tree and passes its root to bind. bind looks up seven required children by id: three
 * GroupSelectButtons, an image view, a LinearLayout, a RecyclerView and a TextView. It then stores
 * them, with the root, through the private constructor. The root is also exposed as
 * configGenerate, so both names point at one BLConstraintLayout. bind either returns a fully
 * filled binding or throws, so a partly filled one is never built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.common.widget.button.GroupSelectButton;
import com.melremex.ai.module.create.video.R;

/**
 * Every field is final and set only through the private constructor that bind calls, so a binding
 * never changes which views it refers to.
 */
public final class LayoutVideoContinueConfigBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root once and passes it to the constructor
   * twice.
   */
  @NonNull
  public final BLConstraintLayout configGenerate;

  @NonNull
  public final GroupSelectButton generateCount;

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

  private LayoutVideoContinueConfigBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout configGenerate, @NonNull GroupSelectButton generateCount,
      @NonNull AppCompatImageView ivCollapse, @NonNull LinearLayout llConfigContainer,
      @NonNull RecyclerView modelSelectedRecycler, @NonNull GroupSelectButton ratioGroup,
      @NonNull GroupSelectButton resolutionGroup, @NonNull TextView tvModelLabel) {
    this.rootView = rootView;
    this.configGenerate = configGenerate;
    this.generateCount = generateCount;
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
  public static LayoutVideoContinueConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoContinueConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; attaching is
    // done by the addView below. Passing parent still lets the inflater build layout params for
    // that container. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_video_continue_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoContinueConfigBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id to report it.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a BLConstraintLayout fails
      // with ClassCastException, not with the missing-id exception.
      BLConstraintLayout configGenerate = (BLConstraintLayout) rootView;

      id = R.id.generateCount;
      // findChildViewById searches below the root, not the root itself. Its generic result is cast
      // by this assignment, so the id must sit on a GroupSelectButton.
      GroupSelectButton generateCount = ViewBindings.findChildViewById(rootView, id);
      if (generateCount == null) {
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

      return new LayoutVideoContinueConfigBinding((BLConstraintLayout) rootView, configGenerate,
          generateCount, ivCollapse, llConfigContainer, modelSelectedRecycler, ratioGroup,
          resolutionGroup, tvModelLabel);
    }
    // id holds the first id that failed, because lookups stop at the first break. For example, if
    // ratioGroup and tvModelLabel are both absent, only ratioGroup is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
