/*
 * Holds the blurred image, the error text and the two buttons of the failed reference image
 * layout. It is built by inflating layout_refer_image_failed or by bind on an existing
 * LinearLayout root. bind resolves ivImageBlur, tvError, btnRetryRecognize and btnClear in that
 * order. At the first one that is absent, it throws a NullPointerException with that id's resource
 * name.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for layout_refer_image_failed: recognition or loading failed: the blurred image, the reason, retry and clear. */
public final class LayoutReferImageFailedBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivImageBlur;
    @NonNull public final TextView tvError;
    /**
     * Both actions are typed Button, so the layout must declare a Button or a subclass under these
     * ids, or the assignment in bind throws a ClassCastException.
     */
    @NonNull public final Button btnRetryRecognize;
    @NonNull public final Button btnClear;

    private LayoutReferImageFailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageBlur, @NonNull TextView tvError, @NonNull Button btnRetryRecognize, @NonNull Button btnClear) {
        this.rootView = rootView;
        this.ivImageBlur = ivImageBlur;
        this.tvError = tvError;
        this.btnRetryRecognize = btnRetryRecognize;
        this.btnClear = btnClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReferImageFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_refer_image_failed, parent, false);
        // addView runs only after inflation, once the parent has been used for layout params; a
        // true attachToParent needs a non-null parent here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutReferImageFailedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivImageBlur;
            ImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivImageBlur == null) break missingId;
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) break missingId;
            id = R.id.btnRetryRecognize;
            Button btnRetryRecognize = ViewBindings.findChildViewById(rootView, id);
            if (btnRetryRecognize == null) break missingId;
            id = R.id.btnClear;
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) break missingId;
            return new LayoutReferImageFailedBinding((LinearLayout) rootView, ivImageBlur, tvError, btnRetryRecognize, btnClear);
        }
        // The id here is the one set just before the failing lookup, for example R.id.btnClear
        // when the other three were found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
