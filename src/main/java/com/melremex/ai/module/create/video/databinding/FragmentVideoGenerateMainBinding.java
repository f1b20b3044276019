/*
 * Binds the video-generate main fragment layout. The inflate overloads inflate it and pass the
 * root to bind, which looks up the indicator, background mask, toolbar and pager, then builds the
 * binding through the private constructor. id is set before each lookup, so the first absent
 * view's resource name is the one placed in the thrown NullPointerException.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melremex.ai.module.create.video.R;
import com.melremex.ai.module.create.video.widget.appbar.CustomAppBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentVideoGenerateMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View vBackgroundMask;

  @NonNull
  public final CustomAppBar videoGenerateToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives the same ConstraintLayout twice, as rootView and as main.
   */
  private FragmentVideoGenerateMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout main,
      @NonNull View vBackgroundMask, @NonNull CustomAppBar videoGenerateToolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.main = main;
    this.vBackgroundMask = vBackgroundMask;
    this.videoGenerateToolbar = videoGenerateToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoGenerateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoGenerateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the view is added by hand below, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_video_generate_main, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoGenerateMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // main is the root itself, not a child, so it is taken by cast with no lookup or null check.
      // findChildViewById searches only below the root and would not find it, so main and
      // getRoot() return the same object.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.vBackgroundMask;
      View vBackgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundMask == null) {
        break missingId;
      }

      id = R.id.videoGenerateToolbar;
      CustomAppBar videoGenerateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (videoGenerateToolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentVideoGenerateMainBinding((ConstraintLayout) rootView, magicIndicator, main,
          vBackgroundMask, videoGenerateToolbar, viewPager);
    }
    // For example, if viewPager is absent, id still holds R.id.viewPager, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
