/*
 * Inflates the view_music layout and binds its ConstraintLayout root and three AppCompatImageView
 * children: ivAudioCover, ivAudioCoverCenter and ivAudioCoverMiddle. inflate builds the tree and
 * hands it to bind. bind passes the root and each id to b_2.a in that order and constructs the
 * binding only when all three results are non-null. Otherwise it throws a NullPointerException
 * naming the first id whose result was null. getRoot implements the method declared by a_2.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melremex.ai.module.home.R;

import w0.a_2;
import w0.b_2;

public final class ViewMusicBinding implements a_2 {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivAudioCover;
    @NonNull
    public final AppCompatImageView ivAudioCoverCenter;
    @NonNull
    public final AppCompatImageView ivAudioCoverMiddle;
    private ViewMusicBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAudioCover,
            @NonNull AppCompatImageView ivAudioCoverCenter,
            @NonNull AppCompatImageView ivAudioCoverMiddle) {
        this.rootView = rootView;
        this.ivAudioCover = ivAudioCover;
        this.ivAudioCoverCenter = ivAudioCoverCenter;
        this.ivAudioCoverMiddle = ivAudioCoverMiddle;
    }
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Attaching is left to
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewMusicBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its b_2.a call, so a null result breaks with that id. For
        // example, if ivAudioCoverCenter yields null, id is R.id.ivAudioCoverCenter and
        // ivAudioCoverMiddle is never requested.
        missingId: {
            id = R.id.ivAudioCover;
            AppCompatImageView ivAudioCover = (AppCompatImageView) b_2.a(rootView, id);
            if (ivAudioCover == null) {
                break missingId;
            }
            id = R.id.ivAudioCoverCenter;
            AppCompatImageView ivAudioCoverCenter = (AppCompatImageView) b_2.a(rootView, id);
            if (ivAudioCoverCenter == null) {
                break missingId;
            }
            id = R.id.ivAudioCoverMiddle;
            AppCompatImageView ivAudioCoverMiddle = (AppCompatImageView) b_2.a(rootView, id);
            if (ivAudioCoverMiddle == null) {
                break missingId;
            }
            // Runs only when all three results are non-null. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ViewMusicBinding((ConstraintLayout) rootView, ivAudioCover, ivAudioCoverCenter,
                    ivAudioCoverMiddle);
        }
        // Converts the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
