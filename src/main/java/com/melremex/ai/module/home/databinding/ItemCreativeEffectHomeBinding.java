/*
 * Inflates the item_creative_effect_home layout and holds typed references to its six required
 * child views, so callers read fields instead of searching by id. Both inflate overloads end in
 * bind. bind either builds a complete instance through the private constructor or throws, so a
 * returned binding never holds an absent view. The layout's top element must be a FrameLayout,
 * because bind casts the root to that type.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreativeEffectHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final BLConstraintLayout clEffectItem;
    @NonNull
    public final BLFrameLayout flEffectMore;
    @NonNull
    public final AppCompatImageView ivCover;
    @NonNull
    public final AppCompatImageView ivTag;
    @NonNull
    public final AppCompatTextView tvMore;
    @NonNull
    public final AppCompatTextView tvName;
    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has succeeded.
     */
    private ItemCreativeEffectHomeBinding(@NonNull FrameLayout rootView,
            @NonNull BLConstraintLayout clEffectItem, @NonNull BLFrameLayout flEffectMore,
            @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivTag,
             AppCompatTextView tvMore, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.clEffectItem = clEffectItem;
        this.flEffectMore = flEffectMore;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.tvMore = tvMore;
        this.tvName = tvName;
    }
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemCreativeEffectHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemCreativeEffectHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_creative_effect_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemCreativeEffectHomeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a null result breaks out with id naming the
        // first absent view, in the listed order. For example, if clEffectItem, flEffectMore and
        // ivCover are found but ivTag is not, id is R.id.ivTag at the break, and tvMore and tvName
        // are never looked up.
        missingId: {
            id = R.id.clEffectItem;
            BLConstraintLayout clEffectItem = (BLConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEffectItem == null) {
                break missingId;
            }
            id = R.id.flEffectMore;
            BLFrameLayout flEffectMore = (BLFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flEffectMore == null) {
                break missingId;
            }
            id = R.id.ivCover;
            AppCompatImageView ivCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.ivTag;
            AppCompatImageView ivTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }
            id = R.id.tvMore;
            AppCompatTextView tvMore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            id = R.id.tvName;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // Reached only when all six lookups returned views. A root that is not a FrameLayout
            // fails here with a ClassCastException, after the children were already found.
            return new ItemCreativeEffectHomeBinding((FrameLayout) rootView, clEffectItem, flEffectMore,
                    ivCover, ivTag, tvMore, tvName);
        }
        // Converts the numeric id into its package:type/entry resource name, so the exception
        // names the layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
