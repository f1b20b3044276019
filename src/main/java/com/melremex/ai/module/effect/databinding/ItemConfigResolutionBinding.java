/*
 * Binds item_config_resolution, a ConstraintLayout root that holds bgView, ivVip, tvBubble and
 * tvName. The inflate methods lead into bind, which resolves the four children in that order. It
 * throws on the first one missing, so callers receive either a fully populated binding or an
 * exception.
 */
package com.melremex.ai.module.effect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.effect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemConfigResolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class carrying this id in the layout is accepted without
   * a cast failure.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final BLTextView tvBubble;

  @NonNull
  public final BLTextView tvName;

  private ItemConfigResolutionBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView ivVip, @NonNull BLTextView tvBubble, @NonNull BLTextView tvName) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivVip = ivVip;
    this.tvBubble = tvBubble;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout root; the manual addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_config_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigResolutionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id unchanged. For example, if tvBubble is the first child
    // absent, id still equals R.id.tvBubble, and that name goes into the exception.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvBubble;
      BLTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tvName;
      BLTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemConfigResolutionBinding((ConstraintLayout) rootView, bgView, ivVip, tvBubble,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
