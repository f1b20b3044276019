/*
 * Finds and holds the three child views of a character list row, either right after inflation
 * through inflate or directly through bind on an existing root. bind looks up the add-entry
 * container, the character image and the tag image in that order. It throws a NullPointerException
 * naming the first id it cannot find; otherwise the private constructor stores all three in final
 * fields.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for item_character_list: one of my characters (a demo one tagged), or the first row: the add entry. */
public final class ItemCharacterListBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout llAddCharacter;
    @NonNull public final ImageView ivCharacter;
    /**
     * Despite the tv prefix this is an ImageView, and bind looks it up with that type.
     */
    @NonNull public final ImageView tvTagDemo;

    private ItemCharacterListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAddCharacter, @NonNull ImageView ivCharacter, @NonNull ImageView tvTagDemo) {
        this.rootView = rootView;
        this.llAddCharacter = llAddCharacter;
        this.ivCharacter = ivCharacter;
        this.tvTagDemo = tvTagDemo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCharacterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCharacterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the row layout params suited to
        // that parent type; a true attachToParent requires a non-null parent, because the next
        // line calls addView on it.
        View root = inflater.inflate(R.layout.item_character_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCharacterListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.llAddCharacter;
            LinearLayout llAddCharacter = ViewBindings.findChildViewById(rootView, id);
            if (llAddCharacter == null) break missingId;
            id = R.id.ivCharacter;
            ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) break missingId;
            id = R.id.tvTagDemo;
            ImageView tvTagDemo = ViewBindings.findChildViewById(rootView, id);
            if (tvTagDemo == null) break missingId;
            // The cast requires the layout's root element to be a FrameLayout; any other type
            // throws a ClassCastException here, after all three lookups have already succeeded.
            return new ItemCharacterListBinding((FrameLayout) rootView, llAddCharacter, ivCharacter, tvTagDemo);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
