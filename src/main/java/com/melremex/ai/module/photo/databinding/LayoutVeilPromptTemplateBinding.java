/*
 * Ties layout_veil_prompt_template to a binding of its FrameLayout root, its VeilLayout and the
 * refresh icon. Building runs inflate, an optional addView, then bind. bind looks up each child in
 * turn, and a missing one ends in a NullPointerException carrying its resource name rather than a
 * binding with a null field.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;
import com.skydoves.androidveil.VeilLayout;

/** Binding for layout_veil_prompt_template: the placeholder of the prompt templates while they load. */
public final class LayoutVeilPromptTemplateBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final VeilLayout veilLayout;
    @NonNull public final ImageView ivRefresh;

    private LayoutVeilPromptTemplateBinding(@NonNull FrameLayout rootView, @NonNull VeilLayout veilLayout, @NonNull ImageView ivRefresh) {
        this.rootView = rootView;
        this.veilLayout = veilLayout;
        this.ivRefresh = ivRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVeilPromptTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVeilPromptTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root and not the
        // parent; the parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.layout_veil_prompt_template, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutVeilPromptTemplateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // veilLayout is checked before ivRefresh, so if both are missing the message names
            // veilLayout.
            id = R.id.veilLayout;
            VeilLayout veilLayout = ViewBindings.findChildViewById(rootView, id);
            if (veilLayout == null) break missingId;
            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) break missingId;
            return new LayoutVeilPromptTemplateBinding((FrameLayout) rootView, veilLayout, ivRefresh);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
