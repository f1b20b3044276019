/*
 * Inflates layout_veil_creative_effect, whose root is a VeilLayout from the androidveil library,
 * and binds eight numbered item views plus itemMore. bind looks up the children in order, item1
 * through item8 and then itemMore. It casts the root only after all nine are found, so an absent
 * child is reported before any ClassCastException from the root type. Only item1 is cast to a
 * concrete type, BLView; the others are kept as plain View, so their actual classes are not
 * checked here.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVeilCreativeEffectBinding implements ViewBinding {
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
    public final View item6;
    @NonNull
    public final View item7;
    @NonNull
    public final View item8;
    @NonNull
    public final View itemMore;
    @NonNull
    public final VeilLayout veilLayout;
    private LayoutVeilCreativeEffectBinding(@NonNull VeilLayout rootView, @NonNull BLView item1,
            @NonNull View item2, @NonNull View item3, @NonNull View item4, @NonNull View item5,
            @NonNull View item6, @NonNull View item7, @NonNull View item8, @NonNull View itemMore,
            @NonNull VeilLayout veilLayout) {
        this.rootView = rootView;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.itemMore = itemMore;
        this.veilLayout = veilLayout;
    }
    @NonNull
    @Override
    public VeilLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutVeilCreativeEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutVeilCreativeEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself; the parent only provides layout params. The
        // root is attached by addView below when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_veil_creative_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LayoutVeilCreativeEffectBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so the first null result breaks out with that id. For
        // example, if item1 through item4 exist but item5 does not, id is R.id.item5 and item6
        // through itemMore are never searched.
        missingId: {
            id = R.id.item1;
            // The only cast child lookup, so a non-BLView under item1 fails with
            // ClassCastException instead of the missing-id error.
            BLView item1 = (BLView) ViewBindings.findChildViewById(rootView, id);
            if (item1 == null) {
                break missingId;
            }
            id = R.id.item2;
            // Uncast: any View subclass under this id is accepted. The same holds for item3
            // through itemMore.
            View item2 = ViewBindings.findChildViewById(rootView, id);
            if (item2 == null) {
                break missingId;
            }
            id = R.id.item3;
            View item3 = ViewBindings.findChildViewById(rootView, id);
            if (item3 == null) {
                break missingId;
            }
            id = R.id.item4;
            View item4 = ViewBindings.findChildViewById(rootView, id);
            if (item4 == null) {
                break missingId;
            }
            id = R.id.item5;
            View item5 = ViewBindings.findChildViewById(rootView, id);
            if (item5 == null) {
                break missingId;
            }
            id = R.id.item6;
            View item6 = ViewBindings.findChildViewById(rootView, id);
            if (item6 == null) {
                break missingId;
            }
            id = R.id.item7;
            View item7 = ViewBindings.findChildViewById(rootView, id);
            if (item7 == null) {
                break missingId;
            }
            id = R.id.item8;
            View item8 = ViewBindings.findChildViewById(rootView, id);
            if (item8 == null) {
                break missingId;
            }
            id = R.id.itemMore;
            View itemMore = ViewBindings.findChildViewById(rootView, id);
            if (itemMore == null) {
                break missingId;
            }
            // Cast only after every child was found. The same root is passed twice to the
            // constructor, once as rootView and once as veilLayout.
            VeilLayout veilLayout = (VeilLayout) rootView;
            return new LayoutVeilCreativeEffectBinding((VeilLayout) rootView, item1, item2, item3, item4, item5,
                    item6, item7, item8, itemMore, veilLayout);
        }
        // Names the id whose lookup returned null, as a package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
