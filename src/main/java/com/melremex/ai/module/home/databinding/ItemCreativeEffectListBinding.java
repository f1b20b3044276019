/*
 * Inflates item_creative_effect_list, whose root view is itself the item container, and binds it
 * plus three required children to typed fields. inflate builds the tree and hands it to bind. bind
 * exposes the root both through getRoot and as clEffectItem, then resolves ivCover, ivTag and
 * tvName by id. It returns a complete binding or throws naming the first id it could not find.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLConstraintLayout;
import com.melremex.ai.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreativeEffectListBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;
    @NonNull
    public final BLConstraintLayout clEffectItem;
    @NonNull
    public final AppCompatImageView ivCover;
    @NonNull
    public final AppCompatImageView ivTag;
    @NonNull
    public final AppCompatTextView tvName;
    private ItemCreativeEffectListBinding(@NonNull BLConstraintLayout rootView,
            @NonNull BLConstraintLayout clEffectItem, @NonNull AppCompatImageView ivCover,
            @NonNull AppCompatImageView ivTag, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.clEffectItem = clEffectItem;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.tvName = tvName;
    }
    @NonNull
    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemCreativeEffectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemCreativeEffectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, since attachToRoot is false. addView attaches
        // the root afterwards when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_creative_effect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemCreativeEffectListBinding bind(@NonNull View rootView) {
        // clEffectItem is the root itself, not a looked-up child. This cast runs before any
        // lookup, so a root of another type fails with ClassCastException before any missing-id
        // check.
        BLConstraintLayout clEffectItem = (BLConstraintLayout) rootView;
        int id;
        // The lookups run in the order ivCover, ivTag, tvName, and the first null result leaves
        // its id in id for the error below. For example, a layout lacking tvName passes the first
        // two lookups and breaks with id equal to R.id.tvName.
        missingId: {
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
            id = R.id.tvName;
            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // The root is cast a second time here, so rootView and clEffectItem reference the same
            // object.
            return new ItemCreativeEffectListBinding((BLConstraintLayout) rootView, clEffectItem, ivCover,
                    ivTag, tvName);
        }
        // The message is built from the last id tried, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
