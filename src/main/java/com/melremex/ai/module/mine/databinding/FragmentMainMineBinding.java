/*
 * Wraps the fragment_main_mine layout, whose root ConstraintLayout holds one required
 * FragmentContainerView, and exposes both through a binding that only bind can construct.
 */
package com.melremex.ai.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.mine.R;

public final class FragmentMainMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FragmentContainerView hosts a fragment inside this layout. The binding holds only the
   * container view, not the fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView mineSettingFragment;

  private FragmentMainMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mineSettingFragment) {
    this.rootView = rootView;
    this.mineSettingFragment = mineSettingFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back detached. It is added to parent only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, its ID is reported below.
    int id;
    // With one child there is a single lookup. If the container is absent, id is
    // R.id.mineSettingFragment at the break, and the exception names that resource entry.
    missingId: {
      id = R.id.mineSettingFragment;
      FragmentContainerView mineSettingFragment = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingFragment == null) {
        break missingId;
      }

      // Requires the passed root to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new FragmentMainMineBinding((ConstraintLayout) rootView, mineSettingFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
