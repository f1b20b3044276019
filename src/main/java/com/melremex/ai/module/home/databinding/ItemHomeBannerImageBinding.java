/*
 * Binds item_home_banner_image: a ConstraintLayout root with a shadow View, an AiEffectWebp image
 * and name and description TextViews. Its fields match the item_banner_image binding one for one,
 * except that ivImage must be an AiEffectWebp. inflate feeds bind, which checks each id in field
 * order and constructs the holder only when all four are present.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melremex.ai.module.home.R;
import com.melremex.ai.module.home.widget.AiEffectWebp;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeBannerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomShadowView;

  /**
   * The layout's view at ivImage must be an AiEffectWebp; a layout with a plain ImageView at this
   * id fails on the cast.
   */
  @NonNull
  public final AiEffectWebp ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemHomeBannerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomShadowView, @NonNull AiEffectWebp ivImage, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomShadowView = bottomShadowView;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root, with the parent only supplying layout params.
    // addView attaches the root when requested.
    View root = inflater.inflate(R.layout.item_home_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerImageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomShadowView;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // If a view exists at this id but is of another type, the assignment's cast throws
      // ClassCastException instead of the missing-view exception below.
      AiEffectWebp ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomeBannerImageBinding((ConstraintLayout) rootView, bottomShadowView, ivImage,
          tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported: a layout missing both tvDesc and tvName yields
    // tvDesc's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
