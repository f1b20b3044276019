/*
 * Holds the inflated dialog_common_share root and its list of share targets. Its one inflate
 * always goes through bind, which requires the rvList child to be present.
 */
package com.melremex.ai.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.R;

/** Binding for dialog_common_share: the share sheet with its grid of targets. */
public final class DialogCommonShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    private DialogCommonShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it without
        // attaching. The addView below attaches only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_common_share, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCommonShareBinding bind(@NonNull View rootView) {
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rvList);
        if (rvList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvList));
        }
        // The cast assumes the layout's root is a LinearLayout; binding a view of another type
        // throws ClassCastException here.
        return new DialogCommonShareBinding((LinearLayout) rootView, rvList);
    }
}
