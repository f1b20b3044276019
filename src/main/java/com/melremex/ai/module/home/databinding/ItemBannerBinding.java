/*
 * Binds the item_banner layout to typed fields: a Banner and a RatioImageView under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child by id and
 * calls the private constructor only when both are found, so every instance holds non-null views.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melremex.ai.module.home.R;
import com.melremex.ai.module.inspiration.widget.RatioImageView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RatioImageView ivIntangible;

  private ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull RatioImageView ivIntangible) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivIntangible = ivIntangible;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root itself, and the parent only shapes its
    // layout params. Attaching happens through addView below, so attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivIntangible;
      RatioImageView ivIntangible = ViewBindings.findChildViewById(rootView, id);
      if (ivIntangible == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemBannerBinding((ConstraintLayout) rootView, banner, ivIntangible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view in lookup order, because banner is checked before
    // ivIntangible. If both are absent, only banner's resource name appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
