/*
 * Gives typed access to the views of the fragment_create_audio_viewpager layout. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up each expected child by
 * id, in field order, and builds an instance only when all twelve are found. If any lookup fails,
 * it throws a NullPointerException naming that id. Callers get the root back through getRoot to
 * place it in their hierarchy.
 */
package com.melremex.ai.module.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.melremex.ai.module.audio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every view field is non-null on any instance, because bind never reaches the constructor while a
 * lookup has come back empty.
 */
public final class FragmentCreateAudioViewpagerBinding implements ViewBinding {
  /**
   * This is the same view object given to bind, now typed as ConstraintLayout, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator audioTypeTab;

  @NonNull
  public final BLLinearLayout btnCreateNow;

  @NonNull
  public final BLView createNowBgView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivPoints;

  @NonNull
  public final BLLinearLayout llTags;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final Space space;

  @NonNull
  public final BLLinearLayout tabBarContainer;

  @NonNull
  public final AppCompatTextView tvConsumeDetails;

  @NonNull
  public final BLTextView tvCreateNow;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * each argument exists.
   */
  private FragmentCreateAudioViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator audioTypeTab, @NonNull BLLinearLayout btnCreateNow,
      @NonNull BLView createNowBgView, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivPoints, @NonNull BLLinearLayout llTags,
      @NonNull RecyclerView rvTags, @NonNull Space space, @NonNull BLLinearLayout tabBarContainer,
      @NonNull AppCompatTextView tvConsumeDetails, @NonNull BLTextView tvCreateNow,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.audioTypeTab = audioTypeTab;
    this.btnCreateNow = btnCreateNow;
    this.createNowBgView = createNowBgView;
    this.ivExpand = ivExpand;
    this.ivPoints = ivPoints;
    this.llTags = llTags;
    this.rvTags = rvTags;
    this.space = space;
    this.tabBarContainer = tabBarContainer;
    this.tvConsumeDetails = tvConsumeDetails;
    this.tvCreateNow = tvCreateNow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAudioViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAudioViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only helps build layout params. When attaching is
    // requested, the view is added by hand just below, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_create_audio_viewpager, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAudioViewpagerBinding bind(@NonNull View rootView) {
    // This is assigned before every lookup, so on failure it still holds the id of the view that
    // could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Lookups stop at
    // the first miss, so exactly one missing id is reported even if several are absent.
    missingId: {
      id = R.id.audioTypeTab;
      MagicIndicator audioTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (audioTypeTab == null) {
        break missingId;
      }

      id = R.id.btnCreateNow;
      BLLinearLayout btnCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.createNowBgView;
      BLView createNowBgView = ViewBindings.findChildViewById(rootView, id);
      if (createNowBgView == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivPoints;
      AppCompatImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.llTags;
      BLLinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tabBarContainer;
      BLLinearLayout tabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBarContainer == null) {
        break missingId;
      }

      id = R.id.tvConsumeDetails;
      AppCompatTextView tvConsumeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeDetails == null) {
        break missingId;
      }

      id = R.id.tvCreateNow;
      BLTextView tvCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast only succeeds when the layout's root is a ConstraintLayout. Any other root ends
      // in ClassCastException, not the missing-id error.
      return new FragmentCreateAudioViewpagerBinding((ConstraintLayout) rootView, audioTypeTab,
          btnCreateNow, createNowBgView, ivExpand, ivPoints, llTags, rvTags, space, tabBarContainer,
          tvConsumeDetails, tvCreateNow, viewPager);
    }
    // This is reached only through a break. For example, if rvTags is absent, id still equals
    // R.id.rvTags, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
