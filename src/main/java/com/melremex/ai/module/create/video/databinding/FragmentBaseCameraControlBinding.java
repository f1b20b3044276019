/*
 * Binds the fragment_base_camera_control layout: a ConstraintLayout root with a single BLGridView,
 * gvBaseCameraControl. The flow is inflate, an optional attach, then bind, which returns a binding
 * only if the grid is present.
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

public final class FragmentBaseCameraControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLGridView gvBaseCameraControl;

  private FragmentBaseCameraControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLGridView gvBaseCameraControl) {
    this.rootView = rootView;
    this.gvBaseCameraControl = gvBaseCameraControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. Attaching is explicit and dereferences parent,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_camera_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseCameraControlBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path; finding the
    // grid returns from inside it.
    missingId: {
      id = R.id.gvBaseCameraControl;
      BLGridView gvBaseCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (gvBaseCameraControl == null) {
        break missingId;
      }

      return new FragmentBaseCameraControlBinding((ConstraintLayout) rootView,
          gvBaseCameraControl);
    }
    // getResourceName converts the int id to its full resource name, ending in
    // id/gvBaseCameraControl, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
