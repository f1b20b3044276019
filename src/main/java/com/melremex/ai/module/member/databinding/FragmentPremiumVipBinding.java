/*
 * Binds the premium membership layout. It only chooses the layout to inflate, and
 * VipFragmentBinding does all the view lookups common to the three level pages.
 */
package com.melremex.ai.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melremex.ai.module.member.R;

/** Binding for fragment_premium_vip: the premium membership page. */
public final class FragmentPremiumVipBinding extends VipFragmentBinding {
    private FragmentPremiumVipBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static FragmentPremiumVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_premium_vip, parent, false);
        // Attaching is explicit and optional; requesting it with a null parent throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentPremiumVipBinding bind(@NonNull View rootView) {
        // Creating the binding runs the inherited lookups, which fail at once on a missing view.
        return new FragmentPremiumVipBinding(rootView);
    }
}
