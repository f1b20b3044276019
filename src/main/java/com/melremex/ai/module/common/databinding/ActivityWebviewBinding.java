/*
 * Wraps the inflated activity_webview tree and holds typed references to its web view and
 * full-screen container. inflate creates the tree detached, adds it to the parent only on request,
 * and hands it to bind, which looks up each required child and throws as soon as one is absent.
 */
package com.melremex.ai.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.R;

/** Binding for activity_webview: the page, and the container a full-screen video goes into. */
public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout fullscreenContainer;
    @NonNull public final WebView wvContent;

    private ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fullscreenContainer,
            @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.fullscreenContainer = fullscreenContainer;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated with attachToParent false so that parent only supplies layout
        // params, and the add is done explicitly on the next line. A true flag with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a failed lookup names the child that was
        // actually missing, e.g. wv_content when only fullscreen_container was found.
        int id = R.id.fullscreen_container;
        FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
        if (fullscreenContainer != null) {
            id = R.id.wv_content;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent != null) {
                return new ActivityWebviewBinding((FrameLayout) rootView, fullscreenContainer, wvContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
