/*
 * Typed access to the views of fragment_creative_effect_home: a retry BLTextView, an error Group,
 * two images, a RecyclerView, three text views and an included layout. inflate creates the tree
 * and passes it to bind, which resolves nine children in a fixed order and builds the binding only
 * when every lookup succeeds. The included layout is held as its own binding object rather than as
 * a raw view, so its children are reached through effectVeilLayout.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.effect.databinding.LayoutVeilHomeEffectListBinding;
import com.melremex.ai.module.home.R;

public final class FragmentCreativeEffectHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnEffectErrorRetry;

  /**
   * Binding of the included layout, produced by that layout's own bind from the child view with ID
   * effectVeilLayout.
   */
  @NonNull
  public final LayoutVeilHomeEffectListBinding effectVeilLayout;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageView ivEffectErrorIcon;

  @NonNull
  public final AppCompatImageView ivEffects;

  @NonNull
  public final RecyclerView rvCreativeEffect;

  @NonNull
  public final AppCompatTextView tvCreativeEffectMore;

  @NonNull
  public final AppCompatTextView tvCreativeEffectTitle;

  @NonNull
  public final AppCompatTextView tvEffectError;

  private FragmentCreativeEffectHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnEffectErrorRetry,
      @NonNull LayoutVeilHomeEffectListBinding effectVeilLayout, @NonNull Group errorGroup,
      @NonNull AppCompatImageView ivEffectErrorIcon, @NonNull AppCompatImageView ivEffects,
      @NonNull RecyclerView rvCreativeEffect, @NonNull AppCompatTextView tvCreativeEffectMore,
      @NonNull AppCompatTextView tvCreativeEffectTitle, @NonNull AppCompatTextView tvEffectError) {
    this.rootView = rootView;
    this.btnEffectErrorRetry = btnEffectErrorRetry;
    this.effectVeilLayout = effectVeilLayout;
    this.errorGroup = errorGroup;
    this.ivEffectErrorIcon = ivEffectErrorIcon;
    this.ivEffects = ivEffects;
    this.rvCreativeEffect = rvCreativeEffect;
    this.tvCreativeEffectMore = tvCreativeEffectMore;
    this.tvCreativeEffectTitle = tvCreativeEffectTitle;
    this.tvEffectError = tvEffectError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreativeEffectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreativeEffectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; with attachToParent
    // true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_creative_effect_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreativeEffectHomeBinding bind(@NonNull View rootView) {
    // Bind each required child view; a missing one is reported by its resource name.
    int id;
    // id holds the ID of the lookup in progress, so a break leaves it pointing at the first
    // missing child in the order below.
    missingId: {
      id = R.id.btnEffectErrorRetry;
      BLTextView btnEffectErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEffectErrorRetry == null) {
        break missingId;
      }

      id = R.id.effectVeilLayout;
      View effectVeilLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectVeilLayout == null) {
        break missingId;
      }
      // Runs only after the included root is found, and passes that view as the root of the nested
      // binding.
      LayoutVeilHomeEffectListBinding effectVeilLayoutBinding = LayoutVeilHomeEffectListBinding.bind(effectVeilLayout);

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.ivEffectErrorIcon;
      AppCompatImageView ivEffectErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectErrorIcon == null) {
        break missingId;
      }

      id = R.id.ivEffects;
      AppCompatImageView ivEffects = ViewBindings.findChildViewById(rootView, id);
      if (ivEffects == null) {
        break missingId;
      }

      id = R.id.rvCreativeEffect;
      RecyclerView rvCreativeEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvCreativeEffect == null) {
        break missingId;
      }

      id = R.id.tvCreativeEffectMore;
      AppCompatTextView tvCreativeEffectMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativeEffectMore == null) {
        break missingId;
      }

      id = R.id.tvCreativeEffectTitle;
      AppCompatTextView tvCreativeEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativeEffectTitle == null) {
        break missingId;
      }

      id = R.id.tvEffectError;
      AppCompatTextView tvEffectError = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectError == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast requires a ConstraintLayout.
      return new FragmentCreativeEffectHomeBinding((ConstraintLayout) rootView, btnEffectErrorRetry,
          effectVeilLayoutBinding, errorGroup, ivEffectErrorIcon, ivEffects, rvCreativeEffect,
          tvCreativeEffectMore, tvCreativeEffectTitle, tvEffectError);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
