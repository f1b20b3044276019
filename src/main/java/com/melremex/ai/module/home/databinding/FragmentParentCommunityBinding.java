/*
 * Binds fragment_parent_community: under a FrameLayout root it finds a ConstraintLayout, a
 * MagicIndicator and a ViewPager2, in that order. Both inflate overloads end in bind. bind returns
 * a holder with all three set, or throws naming the first absent id.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.melremex.ai.module.home.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** The views of fragment_parent_community: its FrameLayout root and the children the code binds. */
public final class FragmentParentCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout child, distinct from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentParentCommunityBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.magicIndicator = magicIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the root is what bind receives. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_parent_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clRoot;
      // All three ids must be on descendants of the root, since findChildViewById does not match
      // the root itself.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // Nothing in this class connects the pager to magicIndicator; callers receive both as
      // separate fields.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root to be that type.
      return new FragmentParentCommunityBinding((FrameLayout) rootView, clRoot, magicIndicator, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
