/*
 * Binds the picture assets layout, whose root holds tlTaskType and vpTaskList, to typed fields.
 * inflate creates the view tree and passes it to bind, which finds both children by id and returns
 * the binding or throws naming the first one missing.
 */
package com.luck.pictureselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.luck.pictureselector.R;

public final class FragmentPictureAssetsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlTaskType;

  @NonNull
  public final ViewPager2 vpTaskList;

  private FragmentPictureAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlTaskType, @NonNull ViewPager2 vpTaskList) {
    this.rootView = rootView;
    this.tlTaskType = tlTaskType;
    this.vpTaskList = vpTaskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_picture_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureAssetsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If tlTaskType is missing, the block is left with id still set to it, so vpTaskList is never
    // searched.
    missingId: {
      id = R.id.tlTaskType;
      TabLayout tlTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tlTaskType == null) {
        break missingId;
      }

      id = R.id.vpTaskList;
      ViewPager2 vpTaskList = ViewBindings.findChildViewById(rootView, id);
      if (vpTaskList == null) {
        break missingId;
      }

      return new FragmentPictureAssetsBinding((ConstraintLayout) rootView, tlTaskType, vpTaskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
