/*
 * Binds the dialog_top_points_redeemed layout: a FrameLayout root with a background view, a
 * container, a background image, a close image and a title. inflate creates the tree without
 * attaching it, adds it to the parent on request and passes it to bind. bind finds the five
 * children in turn and builds the binding only when none is missing.
 */
package com.melremex.ai.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.R;
import com.noober.background.view.BLConstraintLayout;

/** Binding for dialog_top_points_redeemed: a banner at the top with today's points. */
public final class DialogTopPointsRedeemedBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final View bgView;
    @NonNull public final BLConstraintLayout blContainer;
    @NonNull public final ImageView ivBg;
    @NonNull public final ImageView ivClose;
    @NonNull public final TextView tvTitle;

    private DialogTopPointsRedeemedBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
            @NonNull BLConstraintLayout blContainer, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.blContainer = blContainer;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTopPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach; the caller is left to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTopPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_top_points_redeemed, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogTopPointsRedeemedBinding bind(@NonNull View rootView) {
        // bgView is looked up first, and each later lookup runs only if the earlier one succeeded.
        // id is overwritten each time, so the exception names the child that failed, such as
        // ivClose when the first three exist.
        int id = R.id.bgView;
        View bgView = ViewBindings.findChildViewById(rootView, id);
        if (bgView != null) {
            id = R.id.blContainer;
            BLConstraintLayout blContainer = ViewBindings.findChildViewById(rootView, id);
            if (blContainer != null) {
                id = R.id.ivBg;
                ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
                if (ivBg != null) {
                    id = R.id.ivClose;
                    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivClose != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // All five children exist at this point; the cast to FrameLayout
                            // throws ClassCastException if the layout's top element is of another
                            // type.
                            return new DialogTopPointsRedeemedBinding((FrameLayout) rootView, bgView, blContainer,
                                    ivBg, ivClose, tvTitle);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing id in package:type/entry form, so the
        // message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
