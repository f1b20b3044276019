/*
 * Binds one item_common_share item: a LinearLayout root with an icon and a name. Only the
 * three-argument inflate exists, so every caller supplies the parent and the attach choice, and
 * bind requires both children.
 */
package com.melremex.ai.module.common.databinding;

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

import com.melremex.ai.module.common.R;

/** Binding for item_common_share: one share target, its icon above its name. */
public final class ItemCommonShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemCommonShareBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
                                   @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root layout params suited to that parent, while
        // leaving attachment to the line below.
        View root = inflater.inflate(R.layout.item_common_share, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCommonShareBinding bind(@NonNull View rootView) {
        // ivIcon is looked up before tvName. If ivIcon is missing, tvName is never searched and
        // the exception names ivIcon.
        int id = R.id.ivIcon;
        AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
                // Casting to LinearLayout relies on the layout's root element; any other root type
                // throws ClassCastException here.
                return new ItemCommonShareBinding((LinearLayout) rootView, ivIcon, tvName);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
