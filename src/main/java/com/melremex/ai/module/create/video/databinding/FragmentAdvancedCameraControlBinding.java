/*
 * Binds the fragment_advanced_camera_control layout, a ConstraintLayout root holding one
 * BLGridView, gvAdvanceCameraControl. bind finds the grid by id or throws with the missing id's
 * name. Both inflate overloads lead to bind.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLGridView;
import com.melremex.ai.module.create.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAdvancedCameraControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLGridView gvAdvanceCameraControl;

  private FragmentAdvancedCameraControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLGridView gvAdvanceCameraControl) {
    this.rootView = rootView;
    this.gvAdvanceCameraControl = gvAdvanceCameraControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvancedCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvancedCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. With attachToParent true the
    // root is added below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_advanced_camera_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvancedCameraControlBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up so the code after the labeled block can name it. With a
    // single lookup, it is always R.id.gvAdvanceCameraControl there.
    int id;
    missingId: {
      id = R.id.gvAdvanceCameraControl;
      BLGridView gvAdvanceCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (gvAdvanceCameraControl == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentAdvancedCameraControlBinding((ConstraintLayout) rootView,
          gvAdvanceCameraControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
