/*
 * Binds the fragment_new_inspiration layout: an AnimatedWebpImageView, a MagicIndicator, a
 * ViewPager2 and a ViewStub under a ConstraintLayout root. inflate builds the tree and passes the
 * root to bind, which requires all four ids and throws naming the first one missing.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melremex.ai.module.common.widget.AnimatedWebpImageView;
import com.melremex.ai.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewInspirationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedWebpImageView ivDataLoading;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Refers to the stub itself. Once ViewStub.inflate replaces it, the stub leaves the hierarchy,
   * so this field no longer points at a displayed view, and a fresh bind on the same root would
   * not find a ViewStub here.
   */
  @NonNull
  public final ViewStub vsUnavailable;

  private FragmentNewInspirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedWebpImageView ivDataLoading, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager2 viewPager2, @NonNull ViewStub vsUnavailable) {
    this.rootView = rootView;
    this.ivDataLoading = ivDataLoading;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
    this.vsUnavailable = vsUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root even when a parent is given; a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_new_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewInspirationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with ivDataLoading and tabLayout present but viewPager2 absent, the third check
    // breaks with id set to R.id.viewPager2, and the message names that id.
    missingId: {
      id = R.id.ivDataLoading;
      AnimatedWebpImageView ivDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivDataLoading == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.vsUnavailable;
      ViewStub vsUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (vsUnavailable == null) {
        break missingId;
      }

      return new FragmentNewInspirationBinding((ConstraintLayout) rootView, ivDataLoading,
          tabLayout, viewPager2, vsUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
