/*
 * Binds the basic membership layout. Its views are the ones declared and resolved in
 * VipFragmentBinding, shared with the advance and premium bindings.
 */
package com.melremex.ai.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melremex.ai.module.member.R;

/** Binding for fragment_basic_vip: the basic membership page. */
public final class FragmentBasicVipBinding extends VipFragmentBinding {
    private FragmentBasicVipBinding(@NonNull View rootView) {
        super(rootView);
    }

    @NonNull
    public static FragmentBasicVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBasicVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_basic_vip, parent, false);
        // Adds the view to the parent only when attachToParent is true; a null parent then throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentBasicVipBinding bind(@NonNull View rootView) {
        // The parent constructor resolves every view and throws if the layout lacks one.
        return new FragmentBasicVipBinding(rootView);
    }
}
