/*
 * Binds the fragment_new_home layout to typed fields. It covers an AppBarLayout with a
 * CollapsingToolbarLayout, a Banner, a MagicIndicator, refresh and nested scroll containers,
 * custom input and prompt widgets, and four included sub-layouts. inflate builds the view tree and
 * delegates to bind. bind looks up twenty-eight required ids in field order, wraps each included
 * layout in its own binding object right after finding it, and only then casts the root. Any
 * absent id aborts the whole bind with an exception naming that id, so an instance always has
 * every field populated.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.home.widget.HomeInputLayout;
import com.melremex.ai.module.home.widget.PromptsLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout because bind casts the passed root to that type; callers
   * reach it only via getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayoutCompat barLayout;

  /**
   * Declared as plain View, as are viewBottomShadow and viewTopShadow, so any view class with this
   * id satisfies bind; callers need a cast for subtype-specific methods.
   */
  @NonNull
  public final View barLayoutBg;

  /**
   * A second ConstraintLayout distinct from the root: bind searches only below rootView, so giving
   * the root itself this id would not satisfy the lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Like includePromptVeil, includeVeil and layoutNotifyTip, this holds the binding of an included
   * layout rather than a view, and the included layout's views are reached through it.
   */
  @NonNull
  public final ItemEmptyBinding emptyLayout;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final LayoutVeilHomePromptBinding includePromptVeil;

  @NonNull
  public final LayoutVeilHomeBinding includeVeil;

  @NonNull
  public final HomeInputLayout inputLayout;

  @NonNull
  public final BLImageView ivAppLogo;

  @NonNull
  public final BLImageView ivMessage;

  @NonNull
  public final ViewNotificationTipBinding layoutNotifyTip;

  @NonNull
  public final BLLinearLayout llVipLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NestedScrollView nestScrollVeil;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final PromptsLayout promptsLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar tvCommunity;

  @NonNull
  public final Toolbar tvCommunityAttachment;

  @NonNull
  public final BLTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvVipLevel;

  @NonNull
  public final View viewBottomShadow;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewTopShadow;

  /**
   * Private constructor with twenty-nine parameters that match the call at the end of bind
   * position by position. Adding a view means changing the field, the parameter, the assignment
   * and that call together.
   */
  private FragmentNewHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Banner banner, @NonNull LinearLayoutCompat barLayout, @NonNull View barLayoutBg,
      @NonNull ConstraintLayout clRoot, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinator, @NonNull ItemEmptyBinding emptyLayout,
      @NonNull HorizontalScrollView hScrollView,
      @NonNull LayoutVeilHomePromptBinding includePromptVeil,
      @NonNull LayoutVeilHomeBinding includeVeil, @NonNull HomeInputLayout inputLayout,
      @NonNull BLImageView ivAppLogo, @NonNull BLImageView ivMessage,
      @NonNull ViewNotificationTipBinding layoutNotifyTip, @NonNull BLLinearLayout llVipLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull NestedScrollView nestScrollVeil,
      @NonNull NestedScrollView nestScrollView, @NonNull PromptsLayout promptsLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar tvCommunity,
      @NonNull Toolbar tvCommunityAttachment, @NonNull BLTextView tvLogin,
      @NonNull AppCompatTextView tvVipLevel, @NonNull View viewBottomShadow,
      @NonNull ViewPager2 viewPager2, @NonNull View viewTopShadow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.barLayout = barLayout;
    this.barLayoutBg = barLayoutBg;
    this.clRoot = clRoot;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.emptyLayout = emptyLayout;
    this.hScrollView = hScrollView;
    this.includePromptVeil = includePromptVeil;
    this.includeVeil = includeVeil;
    this.inputLayout = inputLayout;
    this.ivAppLogo = ivAppLogo;
    this.ivMessage = ivMessage;
    this.layoutNotifyTip = layoutNotifyTip;
    this.llVipLayout = llVipLayout;
    this.magicIndicator = magicIndicator;
    this.nestScrollVeil = nestScrollVeil;
    this.nestScrollView = nestScrollView;
    this.promptsLayout = promptsLayout;
    this.refreshLayout = refreshLayout;
    this.tvCommunity = tvCommunity;
    this.tvCommunityAttachment = tvCommunityAttachment;
    this.tvLogin = tvLogin;
    this.tvVipLevel = tvVipLevel;
    this.viewBottomShadow = viewBottomShadow;
    this.viewPager2 = viewPager2;
    this.viewTopShadow = viewTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no layout params until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the layout's own root. The parent, when
    // given, only supplies layout params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup so a break leaves it naming the missing view. For example, if
    // everything through coordinator is present but emptyLayout is missing, id is R.id.emptyLayout
    // and ItemEmptyBinding.bind is never called.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic and searches descendants only. A view that exists with this
      // id but has the wrong class fails with ClassCastException at this assignment, not with the
      // missing-view exception below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.barLayout;
      LinearLayoutCompat barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.barLayoutBg;
      View barLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (barLayoutBg == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included root is wrapped right after its lookup, before any later id here is checked,
      // so this binding is built before the remaining views are searched.
      ItemEmptyBinding binding_emptyLayout = ItemEmptyBinding.bind(emptyLayout);

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.includePromptVeil;
      View includePromptVeil = ViewBindings.findChildViewById(rootView, id);
      if (includePromptVeil == null) {
        break missingId;
      }
      // includePromptVeil and includeVeil are separate ids, each wrapped by its own binding class;
      // both includes must be present for bind to succeed.
      LayoutVeilHomePromptBinding binding_includePromptVeil = LayoutVeilHomePromptBinding.bind(includePromptVeil);

      id = R.id.includeVeil;
      View includeVeil = ViewBindings.findChildViewById(rootView, id);
      if (includeVeil == null) {
        break missingId;
      }
      LayoutVeilHomeBinding binding_includeVeil = LayoutVeilHomeBinding.bind(includeVeil);

      id = R.id.inputLayout;
      HomeInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      BLImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      BLImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layoutNotifyTip;
      View layoutNotifyTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifyTip == null) {
        break missingId;
      }
      // The fourth and last included layout; its binding is stored in layoutNotifyTip instead of
      // the raw view found by this id.
      ViewNotificationTipBinding binding_layoutNotifyTip = ViewNotificationTipBinding.bind(layoutNotifyTip);

      id = R.id.llVipLayout;
      BLLinearLayout llVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (llVipLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nestScrollVeil;
      // nestScrollVeil and nestScrollView are two distinct NestedScrollViews with the same class,
      // so swapping their ids in the layout would bind each field to the other view without any
      // error.
      NestedScrollView nestScrollVeil = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollVeil == null) {
        break missingId;
      }

      id = R.id.nestScrollView;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.promptsLayout;
      PromptsLayout promptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptsLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCommunity;
      // tvCommunity and tvCommunityAttachment must both be Toolbar instances or subclasses, or the
      // generic lookup's assignment throws ClassCastException.
      Toolbar tvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tvCommunityAttachment;
      Toolbar tvCommunityAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityAttachment == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      BLTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      AppCompatTextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.viewBottomShadow;
      View viewBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShadow == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewTopShadow;
      View viewTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopShadow == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout only throws after all
      // twenty-eight child lookups and the four nested binds have succeeded.
      return new FragmentNewHomeBinding((ConstraintLayout) rootView, appBar, banner, barLayout,
          barLayoutBg, clRoot, collapsingToolbarLayout, coordinator, binding_emptyLayout,
          hScrollView, binding_includePromptVeil, binding_includeVeil, inputLayout, ivAppLogo,
          ivMessage, binding_layoutNotifyTip, llVipLayout, magicIndicator, nestScrollVeil,
          nestScrollView, promptsLayout, refreshLayout, tvCommunity, tvCommunityAttachment, tvLogin,
          tvVipLevel, viewBottomShadow, viewPager2, viewTopShadow);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
