/*
 * Wraps the loading placeholder included in the membership page. Its root is itself the veil view,
 * so that root is the binding's only field.
 */
package com.melremex.ai.module.member.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.skydoves.androidveil.VeilLayout;

/** Binding for layout_veil_member: the placeholder shown while the SKUs load. */
public final class LayoutVeilMemberBinding implements ViewBinding {
    @NonNull public final VeilLayout veilLayout;

    private LayoutVeilMemberBinding(@NonNull VeilLayout veilLayout) {
        this.veilLayout = veilLayout;
    }

    @Override
    @NonNull
    public VeilLayout getRoot() {
        return veilLayout;
    }

    @NonNull
    public static LayoutVeilMemberBinding bind(@NonNull View rootView) {
        // The root must be a VeilLayout; any other view throws a ClassCastException.
        return new LayoutVeilMemberBinding((VeilLayout) rootView);
    }
}
