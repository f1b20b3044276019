/*
 * Gives typed access to the seven named children of the dialog_daily_points_redeemed layout under
 * its FrameLayout root. The single-argument inflate delegates to the three-argument one with no
 * parent, which inflates detached, attaches on request and then calls bind. bind looks each child
 * up in a fixed order and constructs the binding only when all seven are found, so a layout edit
 * that drops or renames one of these ids makes every inflate throw.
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

/** Binding for dialog_daily_points_redeemed: today's login points, centred. */
public final class DialogDailyPointsRedeemedBinding implements ViewBinding {
    /**
     * Private because getRoot exposes it with the narrower FrameLayout type; the other fields are
     * public final and are set once in the constructor.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final View bgView;
    @NonNull public final BLConstraintLayout blContainer;
    @NonNull public final TextView btnAccepted;
    @NonNull public final ImageView ivBg;
    @NonNull public final ImageView ivClose;
    @NonNull public final TextView tvLabel;
    @NonNull public final TextView tvPoints;

    private DialogDailyPointsRedeemedBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
            @NonNull BLConstraintLayout blContainer, @NonNull TextView btnAccepted, @NonNull ImageView ivBg,
            @NonNull ImageView ivClose, @NonNull TextView tvLabel, @NonNull TextView tvPoints) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.blContainer = blContainer;
        this.btnAccepted = btnAccepted;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.tvLabel = tvLabel;
        this.tvPoints = tvPoints;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDailyPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes cannot be turned into layout params and
        // nothing is attached; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyPointsRedeemedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_daily_points_redeemed, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogDailyPointsRedeemedBinding bind(@NonNull View rootView) {
        // Each step reuses id, so the final exception reports the first missing child. For
        // instance, if bgView and blContainer are found but btnAccepted is not, the message names
        // btnAccepted and the later ids are never checked.
        int id = R.id.bgView;
        View bgView = ViewBindings.findChildViewById(rootView, id);
        if (bgView != null) {
            id = R.id.blContainer;
            BLConstraintLayout blContainer = ViewBindings.findChildViewById(rootView, id);
            if (blContainer != null) {
                id = R.id.btnAccepted;
                TextView btnAccepted = ViewBindings.findChildViewById(rootView, id);
                if (btnAccepted != null) {
                    id = R.id.ivBg;
                    ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
                    if (ivBg != null) {
                        id = R.id.ivClose;
                        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                        if (ivClose != null) {
                            id = R.id.tvLabel;
                            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
                            if (tvLabel != null) {
                                id = R.id.tvPoints;
                                TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
                                if (tvPoints != null) {
                                    return new DialogDailyPointsRedeemedBinding((FrameLayout) rootView, bgView,
                                            blContainer, btnAccepted, ivBg, ivClose, tvLabel, tvPoints);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
