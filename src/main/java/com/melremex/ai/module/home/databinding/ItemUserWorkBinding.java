/*
 * Binds item_user_work, a ConstraintLayout card with a cover image, an AudioLayout, a review text,
 * a LinearLayout around an effects name text, and heart and used count texts. All seven children
 * are required: bind looks them up one by one and builds the binding only when all are found. The
 * inflate overloads only inflate and optionally attach before delegating to bind, so a missing
 * view surfaces the same way whether the layout was inflated here or elsewhere.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.home.R;
import com.melremex.ai.module.home.widget.AudioLayout;

/** The views of item_user_work: its ConstraintLayout root and the children the code binds. */
public final class ItemUserWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AudioLayout flAudio;

  @NonNull
  public final AppCompatTextView tvReview;

  @NonNull
  public final LinearLayout llEffectsName;

  @NonNull
  public final AppCompatTextView tvEffectsName;

  @NonNull
  public final AppCompatTextView tvHeart;

  @NonNull
  public final AppCompatTextView tvUsed;

  private ItemUserWorkBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCover, @NonNull AudioLayout flAudio, @NonNull AppCompatTextView tvReview, @NonNull LinearLayout llEffectsName, @NonNull AppCompatTextView tvEffectsName, @NonNull AppCompatTextView tvHeart, @NonNull AppCompatTextView tvUsed) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.flAudio = flAudio;
    this.tvReview = tvReview;
    this.llEffectsName = llEffectsName;
    this.tvEffectsName = tvEffectsName;
    this.tvHeart = tvHeart;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only resolves layout params; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.item_user_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserWorkBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in constructor-argument order, and the first null breaks out with id
    // still set. For example, a layout missing both tvHeart and tvUsed reports only tvHeart.
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.flAudio;
      // findChildViewById is generic, so assigning its result to AudioLayout inserts a cast; a
      // view of another type under this id fails with a ClassCastException here, not with the
      // missing-view message.
      AudioLayout flAudio = ViewBindings.findChildViewById(rootView, id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.tvReview;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // Both the LinearLayout and the text view inside it are required, so removing either from
      // the layout makes bind throw.
      id = R.id.llEffectsName;
      LinearLayout llEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (llEffectsName == null) {
        break missingId;
      }

      id = R.id.tvEffectsName;
      AppCompatTextView tvEffectsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsName == null) {
        break missingId;
      }

      id = R.id.tvHeart;
      AppCompatTextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      AppCompatTextView tvUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvUsed == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has already passed.
      return new ItemUserWorkBinding((ConstraintLayout) rootView, ivCover, flAudio, tvReview, llEffectsName, tvEffectsName, tvHeart, tvUsed);
    }
    // The message uses the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
