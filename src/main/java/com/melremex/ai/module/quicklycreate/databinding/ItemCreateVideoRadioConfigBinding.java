/*
 * Wraps the item_create_video_radio_config layout and keeps typed references to its icon,
 * container and text views under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * can also be called directly on an already-inflated view. It builds the holder only when every
 * child lookup succeeds and throws otherwise.
 */
package com.melremex.ai.module.quicklycreate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.quicklycreate.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and all three public
 * view fields are non-null once it returns.
 */
public final class ItemCreateVideoRadioConfigBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivConfigIcon;
    @NonNull
    public final LinearLayout llConfigItem;
    @NonNull
    public final TextView tvConfigText;

    private ItemCreateVideoRadioConfigBinding(@NonNull ConstraintLayout rootView, 
            @NonNull AppCompatImageView ivConfigIcon, @NonNull LinearLayout llConfigItem,
            @NonNull TextView tvConfigText) {
        this.rootView = rootView;
        this.ivConfigIcon = ivConfigIcon;
        this.llConfigItem = llConfigItem;
        this.tvConfigText = tvConfigText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCreateVideoRadioConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no parent-derived layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCreateVideoRadioConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it still supplies layout params while
        // attachToParent alone decides whether addView runs.
        View root = inflater.inflate(R.layout.item_create_video_radio_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCreateVideoRadioConfigBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivConfigIcon;
            AppCompatImageView ivConfigIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivConfigIcon == null) {
                break missingId;
            }

            id = R.id.llConfigItem;
            LinearLayout llConfigItem = ViewBindings.findChildViewById(rootView, id);
            if (llConfigItem == null) {
                break missingId;
            }

            id = R.id.tvConfigText;
            TextView tvConfigText = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigText == null) {
                break missingId;
            }

            // This cast only succeeds if the layout's root is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ItemCreateVideoRadioConfigBinding((ConstraintLayout) rootView, ivConfigIcon,
                    llConfigItem, tvConfigText);
        }
        // This line is reached only through a break, so id holds the first lookup that came back
        // null. For example, if the icon is found but the container is not, id is
        // R.id.llConfigItem.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
