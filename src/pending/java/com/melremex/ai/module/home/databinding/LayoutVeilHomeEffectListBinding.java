/*
 * Inflates layout_veil_home_effect_list, whose root is a VeilLayout from the androidveil library,
 * and binds five numbered item views plus itemMore. bind passes the root and each id to b_2.a in
 * the order item1 to item5, then itemMore. It breaks at the first null result and casts the root
 * only after all six are non-null. Only item1 is cast to a concrete type, BLView; the rest are
 * plain View. getRoot implements the method declared by a_2.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLView;
import com.skydoves.androidveil.VeilLayout;
import com.melremex.ai.module.home.R;

import w0.a_2;
import w0.b_2;

public final class LayoutVeilHomeEffectListBinding implements a_2 {
    @NonNull
    private final VeilLayout rootView;
    @NonNull
    public final BLView item1;
    @NonNull
    public final View item2;
    @NonNull
    public final View item3;
    @NonNull
    public final View item4;
    @NonNull
    public final View item5;
    @NonNull
    public final View itemMore;
    /**
     * Same object as rootView, so veilLayout and getRoot() are interchangeable.
     */
    @NonNull
    public final VeilLayout veilLayout;
    private LayoutVeilHomeEffectListBinding(@NonNull VeilLayout rootView, @NonNull BLView item1,
            @NonNull View item2, @NonNull View item3, @NonNull View item4, @NonNull View item5,
            @NonNull View itemMore, @NonNull VeilLayout veilLayout) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.itemMore = itemMore;
        this.veilLayout = veilLayout;
    }
    @NonNull
    @Override
    public VeilLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutVeilHomeEffectListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutVeilHomeEffectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only shapes layout params. addView attaches
        // afterwards when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_veil_home_effect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LayoutVeilHomeEffectListBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each b_2.a call, so the first null result leaves the offending id
        // for the error. For example, a null for item3 after item1 and item2 succeed breaks with
        // R.id.item3, and item4, item5 and itemMore are skipped.
        missingId: {
            id = R.id.item1;
            BLView item1 = (BLView) b_2.a(rootView, id);
            if (item1 == null) {
                break missingId;
            }
            id = R.id.item2;
            // Kept uncast, so any View class under this id is accepted, as for item3 through
            // itemMore.
            View item2 = b_2.a(rootView, id);
            if (item2 == null) {
                break missingId;
            }
            id = R.id.item3;
            View item3 = b_2.a(rootView, id);
            if (item3 == null) {
                break missingId;
            }
            id = R.id.item4;
            View item4 = b_2.a(rootView, id);
            if (item4 == null) {
                break missingId;
            }
            id = R.id.item5;
            View item5 = b_2.a(rootView, id);
            if (item5 == null) {
                break missingId;
            }
            id = R.id.itemMore;
            View itemMore = b_2.a(rootView, id);
            if (itemMore == null) {
                break missingId;
            }
            // The root is cast here and again in the constructor call, so both references point to
            // the same VeilLayout.
            VeilLayout veilLayout = (VeilLayout) rootView;
            return new LayoutVeilHomeEffectListBinding((VeilLayout) rootView, item1, item2, item3, item4,
                    item5, itemMore, veilLayout);
        }
        // Names the failing id as a package:type/entry resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
