/*
 * Binds the common_button layout, a LinearLayout root holding an icon ImageView and a title
 * TextView, to typed fields. Both inflate overloads end in bind, which can also be called on a
 * view inflated elsewhere. bind checks that both children exist before it builds the binding,
 * whose fields are never reassigned.
 */
package com.melremex.ai.module.create.video.databinding;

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

import com.melremex.ai.module.create.video.R;

public final class CommonButtonBinding implements ViewBinding {
    @NonNull
    public final ImageView ivCommonButtonIcon;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCommonButtonTitle;

    private CommonButtonBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.ivCommonButtonIcon = imageView;
        this.tvCommonButtonTitle = textView;
    }

    @NonNull
    public static CommonButtonBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so the exception below names the view that was not
        // found: if the icon resolves but the title does not, the message carries the title's
        // resource name.
        int id = R.id.ivCommonButtonIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tvCommonButtonTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast, not searched for, so bind requires a LinearLayout root; any
                // other type throws ClassCastException here.
                return new CommonButtonBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CommonButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so viewGroup only supplies layout parameters;
        // attaching happens below and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.common_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
