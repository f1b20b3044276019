/*
 * Holds typed references to the views of the membership page, looked up once when the binding is
 * created. inflate builds the view tree without attaching it and adds it to the parent only on
 * request. bind then casts the root and resolves every child through VipFragmentBinding's find
 * helper, which throws if any child is absent.
 */
package com.melremex.ai.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.melremex.ai.module.member.R;

/** Binding for activity_member: the membership page with its level tabs and SKU pages. */
public final class ActivityMemberBinding implements ViewBinding {
    /**
     * The root of the inflated tree, returned by getRoot for use as the activity's content view.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView btnErrorRetry;
    @NonNull public final Group errorGroup;
    @NonNull public final LayoutVeilMemberBinding includeVeil;
    @NonNull public final ImageView ivBack;
    @NonNull public final TabLayout tlVipLevel;
    @NonNull public final TextView tvError;
    @NonNull public final TextView tvPointsRecharge;
    @NonNull public final ViewPager2 vpSkuInfo;

    private ActivityMemberBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.btnErrorRetry = VipFragmentBinding.find(rootView, R.id.btnErrorRetry);
        this.errorGroup = VipFragmentBinding.find(rootView, R.id.errorGroup);
        // The included placeholder gets its own binding, built from the include's root view, so
        // its views are reached through includeVeil.
        this.includeVeil = LayoutVeilMemberBinding.bind(VipFragmentBinding.find(rootView, R.id.includeVeil));
        this.ivBack = VipFragmentBinding.find(rootView, R.id.ivBack);
        this.tlVipLevel = VipFragmentBinding.find(rootView, R.id.tlVipLevel);
        this.tvError = VipFragmentBinding.find(rootView, R.id.tvError);
        this.tvPointsRecharge = VipFragmentBinding.find(rootView, R.id.tvPointsRecharge);
        this.vpSkuInfo = VipFragmentBinding.find(rootView, R.id.vpSkuInfo);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it supplies the layout parameters; attaching is done separately
        // on the next line.
        View root = inflater.inflate(R.layout.activity_member, parent, false);
        // With attachToParent true and a null parent, this throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMemberBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout fails here with a ClassCastException.
        return new ActivityMemberBinding((ConstraintLayout) rootView);
    }
}
