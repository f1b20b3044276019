package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.common.widget.CommonToolbarLayout;
import com.melremex.ai.module.photo.R;

/** Binding for activity_partial_redraw: the partial redraw screen: its toolbar above PartialRedrawFragment, and the dim view behind its panels. */
public final class ActivityPartialRedrawBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final CommonToolbarLayout toolbar;
    @NonNull public final FragmentContainerView fragContainer;
    @NonNull public final View dimView;

    private ActivityPartialRedrawBinding(@NonNull FrameLayout rootView, @NonNull CommonToolbarLayout toolbar, @NonNull FragmentContainerView fragContainer, @NonNull View dimView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragContainer = fragContainer;
        this.dimView = dimView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPartialRedrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPartialRedrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_partial_redraw, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPartialRedrawBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            CommonToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.fragContainer;
            FragmentContainerView fragContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragContainer == null) break missingId;
            id = R.id.dimView;
            View dimView = ViewBindings.findChildViewById(rootView, id);
            if (dimView == null) break missingId;
            return new ActivityPartialRedrawBinding((FrameLayout) rootView, toolbar, fragContainer, dimView);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
