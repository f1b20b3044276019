/*
 * Holds the four text views of the cost breakdown layout. An instance is created by inflating
 * layout_photo_points_details or by calling bind on a LinearLayout root. bind checks
 * tvPhotoConfigLabel, tvPhotoConfig, tvPhotoNum and tvPoints in that order and stops at the first
 * one it cannot find, throwing a NullPointerException with that id's resource name.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for layout_photo_points_details: what a creation costs: credits an image, times the quantity, the total. */
public final class LayoutPhotoPointsDetailsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvPhotoConfigLabel;
    @NonNull public final TextView tvPhotoConfig;
    @NonNull public final TextView tvPhotoNum;
    @NonNull public final TextView tvPoints;

    private LayoutPhotoPointsDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhotoConfigLabel, @NonNull TextView tvPhotoConfig, @NonNull TextView tvPhotoNum, @NonNull TextView tvPoints) {
        this.rootView = rootView;
        this.tvPhotoConfigLabel = tvPhotoConfigLabel;
        this.tvPhotoConfig = tvPhotoConfig;
        this.tvPhotoNum = tvPhotoNum;
        this.tvPoints = tvPoints;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhotoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhotoPointsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root; the view joins the parent
        // only through the addView on the next line, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_photo_points_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutPhotoPointsDetailsBinding bind(@NonNull View rootView) {
        // Holds whichever id was looked up last, so when tvPhotoNum is absent the message names
        // R.id.tvPhotoNum and tvPoints is never searched.
        int id;
        missingId: {
            id = R.id.tvPhotoConfigLabel;
            TextView tvPhotoConfigLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoConfigLabel == null) break missingId;
            id = R.id.tvPhotoConfig;
            TextView tvPhotoConfig = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoConfig == null) break missingId;
            id = R.id.tvPhotoNum;
            TextView tvPhotoNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoNum == null) break missingId;
            id = R.id.tvPoints;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) break missingId;
            return new LayoutPhotoPointsDetailsBinding((LinearLayout) rootView, tvPhotoConfigLabel, tvPhotoConfig, tvPhotoNum, tvPoints);
        }
        // A NullPointerException is unchecked, so callers are not forced to handle a layout that
        // lacks one of these ids; it propagates out of bind and either inflate.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
