/*
 * Binds the fragment_ai_effect_home layout: a ConstraintLayout root with nine children, one of
 * which is an included sub-layout exposed through LayoutVeilHomeEffectListBinding. inflate creates
 * the tree and passes it to bind, which finds the children in field order and wraps the include as
 * soon as it is found. The object is built only once all nine are present, and the first absent
 * view ends the search with a NullPointerException naming its resource ID.
 */
package com.melremex.ai.module.effect.databinding;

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

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAiEffectHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnEffectErrorRetry;

  /**
   * This is the binding of the included layout rather than its root view; the included children
   * are reached through this object.
   */
  @NonNull
  public final LayoutVeilHomeEffectListBinding effectVeilLayout;

  /**
   * A ConstraintLayout Group is a helper that is not drawn itself, but bind still requires it.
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

  private FragmentAiEffectHomeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAiEffectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiEffectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView rather than by the inflater, so a true
    // value with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_ai_effect_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiEffectHomeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, the break leaves it on the missing view. If
    // btnEffectErrorRetry is found but effectVeilLayout is not, the message names effectVeilLayout
    // and the nested binding is never built.
    missingId: {
      id = R.id.btnEffectErrorRetry;
      BLTextView btnEffectErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEffectErrorRetry == null) {
        break missingId;
      }

      id = R.id.effectVeilLayout;
      // The include is looked up as a plain View and then wrapped, so the included layout's own
      // views are resolved by its binding's bind.
      View effectVeilLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectVeilLayout == null) {
        break missingId;
      }
      LayoutVeilHomeEffectListBinding binding_effectVeilLayout = LayoutVeilHomeEffectListBinding.bind(effectVeilLayout);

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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentAiEffectHomeBinding((ConstraintLayout) rootView, btnEffectErrorRetry,
          binding_effectVeilLayout, errorGroup, ivEffectErrorIcon, ivEffects, rvCreativeEffect,
          tvCreativeEffectMore, tvCreativeEffectTitle, tvEffectError);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
