/*
 * Inflates fragment_main_task and keeps typed references to its filter icon, credit text and gift
 * icon under a LinearLayout root. Both inflate overloads end in bind, which looks the three
 * children up in order and throws on the first one absent, so a binding once built holds no null
 * field.
 */
package com.melremex.ai.module.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.task.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** The views of fragment_main_task: its LinearLayout root and the children the code binds. */
public final class FragmentMainTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatTextView tvCredit;

  @NonNull
  public final AppCompatImageView ivGift;

  private FragmentMainTaskBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFilter, @NonNull AppCompatTextView tvCredit, @NonNull AppCompatImageView ivGift) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvCredit = tvCredit;
    this.ivGift = ivGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; attaching is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTaskBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break carries the missing view's id to the exception
    // below; for example, an absent tvCredit leaves id as R.id.tvCredit.
    missingId: {
      id = R.id.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      AppCompatTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.ivGift;
      AppCompatImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      return new FragmentMainTaskBinding((LinearLayout) rootView, ivFilter, tvCredit, ivGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
