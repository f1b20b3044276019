/*
 * Holds typed references to the views of the fragment_mine layout so callers avoid repeated id
 * lookups. Callers get an instance from inflate, which inflates the layout and passes the root to
 * bind, or by calling bind on a root they already have. bind resolves each required child id in a
 * fixed order and wraps the included layout in its own binding. It then either returns a fully
 * populated instance or throws naming the first id it could not find. All fields are final and set
 * once in the private constructor, so a binding never holds a partial set of views.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.mine.widget.UserBaseFeatureLayout;
import com.melremex.ai.module.mine.widget.UserMemberLayout;
import com.melremex.ai.module.mine.widget.UserStatsLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed LinearLayoutCompat because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final HorizontalScrollView hScrollView;

  /**
   * A nested binding, not a view: bind finds the included layout's root by id and passes it to
   * LayoutVeilMineBinding.bind, so the included children are reached through this object.
   */
  @NonNull
  public final LayoutVeilMineBinding includeVeil;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llUserName;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvIntroduce;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final UserBaseFeatureLayout viewBaseFeature;

  @NonNull
  public final UserMemberLayout viewMember;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final UserStatsLayout viewUserStats;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentMineBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrier1, @NonNull CoordinatorLayout coordinator,
      @NonNull HorizontalScrollView hScrollView, @NonNull LayoutVeilMineBinding includeVeil,
      @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayoutCompat llUserName,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvIntroduce,
      @NonNull AppCompatTextView tvUsername, @NonNull UserBaseFeatureLayout viewBaseFeature,
      @NonNull UserMemberLayout viewMember, @NonNull ViewPager2 viewPager2,
      @NonNull UserStatsLayout viewUserStats) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier1 = barrier1;
    this.coordinator = coordinator;
    this.hScrollView = hScrollView;
    this.includeVeil = includeVeil;
    this.ivAvatar = ivAvatar;
    this.llUserName = llUserName;
    this.tabLayout = tabLayout;
    this.tvIntroduce = tvIntroduce;
    this.tvUsername = tvUsername;
    this.viewBaseFeature = viewBaseFeature;
    this.viewMember = viewMember;
    this.viewPager2 = viewPager2;
    this.viewUserStats = viewUserStats;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here. The view is added once by hand below, and bind receives the layout's own root
    // rather than the parent. Passing attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup so that, on break, id holds exactly the missing view.
    // For example, if app_bar and barrier1 exist but coordinator does not, the third check breaks
    // with id equal to R.id.coordinator and the later views are never searched.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so a leaf view fails at this first check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.includeVeil;
      View includeVeil = ViewBindings.findChildViewById(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      LayoutVeilMineBinding binding_includeVeil = LayoutVeilMineBinding.bind(includeVeil);

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayoutCompat llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      AppCompatTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewBaseFeature;
      UserBaseFeatureLayout viewBaseFeature = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseFeature == null) {
        break missingId;
      }

      id = R.id.viewMember;
      UserMemberLayout viewMember = ViewBindings.findChildViewById(rootView, id);
      if (viewMember == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewUserStats;
      UserStatsLayout viewUserStats = ViewBindings.findChildViewById(rootView, id);
      if (viewUserStats == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat; that
      // can only surface after every child lookup has succeeded.
      return new FragmentMineBinding((LinearLayoutCompat) rootView, appBar, barrier1, coordinator,
          hScrollView, binding_includeVeil, ivAvatar, llUserName, tabLayout, tvIntroduce, tvUsername,
          viewBaseFeature, viewMember, viewPager2, viewUserStats);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
