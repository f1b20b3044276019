/*
 * Typed access to an item layout with a ConstraintLayout root holding a plain bgView, the ivVip
 * image and two BLTextViews, tvBubble and tvName. inflate builds the tree and bind resolves the
 * four children by ID in a fixed order, constructing the binding only when all are present and
 * otherwise throwing a NullPointerException that names the first missing ID.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.melremex.ai.module.home.R;

public final class ItemConfigResolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers need a cast to reach any subclass-specific methods.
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
    // Inflated unattached so the parent only lends layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_config_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigResolutionBinding bind(@NonNull View rootView) {
    // Bind each required child view; a missing one is reported by its resource name.
    int id;
    // Order is bgView, ivVip, tvBubble, tvName; id holds the current one, so a break reports it.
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

      // Needs a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemConfigResolutionBinding((ConstraintLayout) rootView, bgView, ivVip, tvBubble,
          tvName);
    }
    // Resolved to the resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
