/*
 * Binds item_incentive_details: a BLConstraintLayout root with a title and two label, value and
 * unit groups of text views, one for counts and one for points, whose values are
 * GradientTextViews. inflate produces the tree and passes it to bind, which resolves the seven
 * children by id in field order. The first absent id stops the search and is reported by resource
 * name. Only a full set reaches the private constructor, so every public field is non-null.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.home.R;
import com.ws.libs.common.widget.gradienttext.GradientTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIncentiveDetailsBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvCountUnit;

  /**
   * Unlike the label and unit fields, this is a GradientTextView, so the layout must use that type
   * at this id for the lookup's cast to hold.
   */
  @NonNull
  public final GradientTextView tvCountValue;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvPointsUnit;

  @NonNull
  public final GradientTextView tvPointsValue;

  @NonNull
  public final TextView tvTitle;

  private ItemIncentiveDetailsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView tvCountLabel, @NonNull TextView tvCountUnit,
      @NonNull GradientTextView tvCountValue, @NonNull TextView tvPointsLabel,
      @NonNull TextView tvPointsUnit, @NonNull GradientTextView tvPointsValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCountLabel = tvCountLabel;
    this.tvCountUnit = tvCountUnit;
    this.tvCountValue = tvCountValue;
    this.tvPointsLabel = tvPointsLabel;
    this.tvPointsUnit = tvPointsUnit;
    this.tvPointsValue = tvPointsValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncentiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncentiveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. Attaching happens only through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_incentive_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncentiveDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Checked in the order count label, unit and value, then points label, unit and value, then
      // title. A layout without tvPointsUnit, for example, passes four lookups and fails on the
      // fifth.
      id = R.id.tvCountLabel;
      TextView tvCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLabel == null) {
        break missingId;
      }

      id = R.id.tvCountUnit;
      TextView tvCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUnit == null) {
        break missingId;
      }

      id = R.id.tvCountValue;
      GradientTextView tvCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tvPointsLabel;
      TextView tvPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsLabel == null) {
        break missingId;
      }

      id = R.id.tvPointsUnit;
      TextView tvPointsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsUnit == null) {
        break missingId;
      }

      id = R.id.tvPointsValue;
      GradientTextView tvPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLConstraintLayout.
      return new ItemIncentiveDetailsBinding((BLConstraintLayout) rootView, tvCountLabel,
          tvCountUnit, tvCountValue, tvPointsLabel, tvPointsUnit, tvPointsValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same message format as the other item bindings, so a crash names the exact missing
    // id whichever item layout failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
