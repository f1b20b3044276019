/*
 * Binds the recommendation-settings screen's back icon, toggle switch and description text to
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up the three
 * children in turn and builds the instance only when all are present; otherwise it throws with the
 * missing view's resource name.
 */
package com.melremex.ai.module.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.mine.R;

/** The views of activity_recommended_settings: its LinearLayout root and the children the code binds. */
public final class ActivityRecommendedSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SwitchCompat swSwitchRecommend;

  @NonNull
  public final AppCompatTextView tvDesc;

  private ActivityRecommendedSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull SwitchCompat swSwitchRecommend, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swSwitchRecommend = swSwitchRecommend;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used here only for layout params; the optional attach follows as its own step
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_recommended_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendedSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, leaving id set to the missing view.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swSwitchRecommend;
      // The layout must declare this view as a SwitchCompat or a subclass of it; otherwise this
      // assignment throws ClassCastException.
      SwitchCompat swSwitchRecommend = ViewBindings.findChildViewById(rootView, id);
      if (swSwitchRecommend == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root fails on this cast.
      return new ActivityRecommendedSettingsBinding((LinearLayout) rootView, ivBack, swSwitchRecommend, tvDesc);
    }
    // For example, a layout without the switch yields a message ending in id/swSwitchRecommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
