/*
 * Looks up and stores the VIP icon and the label text of a settings label item, either right after
 * inflating item_photo_config_label or from an existing root passed to bind. Both views are
 * required. bind checks ivVip before tvLabel and throws a NullPointerException naming the first id
 * that is missing.
 */
package com.melremex.ai.module.photo.databinding;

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
import com.melremex.ai.module.photo.R;

/** Binding for item_photo_config_label: one chosen setting (ratio, resolution, quantity, mode) shown above the create button. */
public final class ItemPhotoConfigLabelBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView ivVip;
    @NonNull public final TextView tvLabel;

    private ItemPhotoConfigLabelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVip, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.ivVip = ivVip;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoConfigLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoConfigLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the view is added to the parent only by the next
        // line, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_photo_config_label, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPhotoConfigLabelBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that the message after a break names exactly the view
        // that was not found; with ivVip absent, tvLabel is never searched.
        int id;
        missingId: {
            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) break missingId;
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) break missingId;
            return new ItemPhotoConfigLabelBinding((FrameLayout) rootView, ivVip, tvLabel);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
