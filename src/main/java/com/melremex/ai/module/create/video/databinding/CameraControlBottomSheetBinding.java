/*
 * Binds the camera_control_bottom_sheet layout: a BLConstraintLayout root holding a title, a close
 * icon, a gradient view, a MagicIndicator tab header and a ViewPager2 for tab content. bind looks
 * the five children up in a fixed order and stops at the first one missing, so only one id is ever
 * reported even if several are absent. Both inflate overloads end in bind. The fields are final
 * and set once in the private constructor.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CameraControlBottomSheetBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLView gradientRight;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ViewPager2 tabBarContent;

  @NonNull
  public final MagicIndicator tabBarHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CameraControlBottomSheetBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLView gradientRight, @NonNull AppCompatImageView ivClose,
      @NonNull ViewPager2 tabBarContent, @NonNull MagicIndicator tabBarHeader,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.gradientRight = gradientRight;
    this.ivClose = ivClose;
    this.tabBarContent = tabBarContent;
    this.tabBarHeader = tabBarHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraControlBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in every inflate here, the parent only shapes the root's layout params. attachToParent
    // true adds the root to parent explicitly and so needs parent non-null.
    View root = inflater.inflate(R.layout.camera_control_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraControlBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.gradientRight;
      // The found view is cast to the declared type. A view with this id but another class
      // therefore throws ClassCastException rather than taking the missing-view branch.
      BLView gradientRight = ViewBindings.findChildViewById(rootView, id);
      if (gradientRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabBarContent;
      ViewPager2 tabBarContent = ViewBindings.findChildViewById(rootView, id);
      if (tabBarContent == null) {
        break missingId;
      }

      id = R.id.tabBarHeader;
      MagicIndicator tabBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The root is cast directly, not
      // searched for by id.
      return new CameraControlBottomSheetBinding((BLConstraintLayout) rootView, gradientRight,
          ivClose, tabBarContent, tabBarHeader, tvTitle);
    }
    // For example, if both ivClose and tvTitle are absent, execution leaves the block at the
    // ivClose check, so the message names ivClose alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
