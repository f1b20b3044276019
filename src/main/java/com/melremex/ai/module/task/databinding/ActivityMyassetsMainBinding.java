/*
 * Binds the my-assets main screen: a root ConstraintLayout holding a FrameLayout, a
 * MagicIndicator, the shared toolbar and a ViewPager2. bind looks up the four children by ID in a
 * fixed order and throws a NullPointerException naming the first missing one; both inflate methods
 * end in bind.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.task.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyassetsMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CommonToolbarLayout toolbar;

  @NonNull
  public final ViewPager2 viewpagerAsset;

  /**
   * Private, so only bind creates instances, after all four views are found.
   */
  private ActivityMyassetsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull CommonToolbarLayout toolbar, @NonNull ViewPager2 viewpagerAsset) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewpagerAsset = viewpagerAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyassetsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyassetsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the addView below attaches, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_myassets_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyassetsMainBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block report exactly which view was
    // missing.
    missingId: {
      id = R.id.flLayout;
      FrameLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpagerAsset;
      ViewPager2 viewpagerAsset = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerAsset == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityMyassetsMainBinding((ConstraintLayout) rootView, flLayout, magicIndicator,
          toolbar, viewpagerAsset);
    }
    // The resource name gives the message a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
