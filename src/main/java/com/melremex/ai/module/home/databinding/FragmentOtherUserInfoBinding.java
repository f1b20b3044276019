/*
 * Binds fragment_other_user_info, whose constants come from the R imported from the mine module
 * package. The holder covers six children under a LinearLayout root: an avatar image, two text
 * views, a UserStatsLayout, a SmartRefreshLayout and a MeRecyclerView. inflate builds the tree,
 * and bind finds the six by id in that order, building the holder only if none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.mine.R;
import com.melremex.ai.module.mine.widget.MeRecyclerView;
import com.melremex.ai.module.mine.widget.UserStatsLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of fragment_other_user_info: its LinearLayout root and the children the code binds. */
public final class FragmentOtherUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final AppCompatTextView tvIntroduce;

  /**
   * A custom layout from the mine module's widget package; this class only finds it and sets
   * nothing on it.
   */
  @NonNull
  public final UserStatsLayout viewUserStats;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MeRecyclerView recyclerView;

  /**
   * Private. bind supplies every argument, only after each lookup has returned a view.
   */
  private FragmentOtherUserInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView tvUsername, @NonNull AppCompatTextView tvIntroduce, @NonNull UserStatsLayout viewUserStats, @NonNull SmartRefreshLayout refreshLayout, @NonNull MeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUsername = tvUsername;
    this.tvIntroduce = tvIntroduce;
    this.viewUserStats = viewUserStats;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The returned root is the inflated view, not parent. It is attached on the next lines only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited on the first null, with id holding that view's id. For example,
    // with the refresh layout absent, the first four lookups succeed, id becomes
    // R.id.refreshLayout, the check fails, and the recycler view is never looked up.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      AppCompatTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      AppCompatTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.viewUserStats;
      UserStatsLayout viewUserStats = ViewBindings.findChildViewById(rootView, id);
      if (viewUserStats == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentOtherUserInfoBinding((LinearLayout) rootView, ivAvatar, tvUsername, tvIntroduce, viewUserStats, refreshLayout, recyclerView);
    }
    // Reached only by a break, so id always names a view that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
