/*
 * Holds typed references to the icon, title, description and get-now text of the
 * dialog_register_redeem_points layout, rooted in a LinearLayout. Both inflate overloads end in
 * bind, which requires all four children and throws naming the first one it cannot find.
 */
package com.melremex.ai.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.R;

/** Binding for dialog_register_redeem_points: the sign-up gift. */
public final class DialogRegisterRedeemPointsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvDesc;
    @NonNull public final TextView tvGetNow;
    @NonNull public final TextView tvTitle;

    private DialogRegisterRedeemPointsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvDesc, @NonNull TextView tvGetNow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvGetNow = tvGetNow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRegisterRedeemPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRegisterRedeemPointsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is consulted here only for layout params; attaching happens on the next line,
        // and with attachToParent true a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_register_redeem_points, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogRegisterRedeemPointsBinding bind(@NonNull View rootView) {
        // Children are checked in the order ivIcon, tvDesc, tvGetNow, tvTitle, and id tracks the
        // current one. If tvGetNow is absent, the message names tvGetNow even when tvTitle is also
        // absent.
        int id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc != null) {
                id = R.id.tvGetNow;
                TextView tvGetNow = ViewBindings.findChildViewById(rootView, id);
                if (tvGetNow != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // The root must be a LinearLayout, otherwise this cast throws
                        // ClassCastException before the binding exists.
                        return new DialogRegisterRedeemPointsBinding((LinearLayout) rootView, ivIcon, tvDesc,
                                tvGetNow, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
