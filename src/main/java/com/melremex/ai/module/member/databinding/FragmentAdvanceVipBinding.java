/*
 * Binds the advance membership layout. All of its views come from the fields and lookups inherited
 * from VipFragmentBinding, so callers can treat the three level pages alike.
 */
package com.melremex.ai.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melremex.ai.module.member.R;

/** Binding for fragment_advance_vip: the advance membership page. */
public final class FragmentAdvanceVipBinding extends VipFragmentBinding {
    private FragmentAdvanceVipBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static FragmentAdvanceVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdvanceVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_advance_vip, parent, false);
        // The view is added to the parent only after inflation, and only when asked; this needs a
        // non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentAdvanceVipBinding bind(@NonNull View rootView) {
        // Every view lookup runs in the parent constructor, so a missing view throws from here.
        return new FragmentAdvanceVipBinding(rootView);
    }
}
