/*
 * Gives typed access to the controls of the photo settings panel: a collapse icon, three
 * SimpleGridView choices, a mode title and a SimpleRecyclerView of modes. Instances come from
 * inflating layout_create_photo_config or from bind on an existing root whose top element is a
 * LinearLayout. bind checks the six ids in the order the fields are declared and throws a
 * NullPointerException naming the first one that is absent, so a returned binding has every field
 * non-null. The layout must declare these exact widget classes under each id, or the assignment
 * fails with a ClassCastException.
 */
package com.melremex.ai.module.photo.databinding;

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
import com.melremex.ai.module.common.widget.SimpleGridView;
import com.melremex.ai.module.common.widget.SimpleRecyclerView;
import com.melremex.ai.module.photo.R;

/** Binding for layout_create_photo_config: the ratio, resolution, quantity and mode choices, a panel sliding up from the bottom. */
public final class LayoutCreatePhotoConfigBinding implements ViewBinding {
    /**
     * Private; callers reach the panel root through getRoot, typed as LinearLayout to match the
     * cast in bind.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivCollapse;
    @NonNull public final SimpleGridView gvPictureRatio;
    @NonNull public final SimpleGridView gvResolution;
    @NonNull public final SimpleGridView gvNumOfGen;
    @NonNull public final TextView tvModeType;
    @NonNull public final SimpleRecyclerView rvModeTypes;

    private LayoutCreatePhotoConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollapse, @NonNull SimpleGridView gvPictureRatio, @NonNull SimpleGridView gvResolution, @NonNull SimpleGridView gvNumOfGen, @NonNull TextView tvModeType, @NonNull SimpleRecyclerView rvModeTypes) {
        this.rootView = rootView;
        this.ivCollapse = ivCollapse;
        this.gvPictureRatio = gvPictureRatio;
        this.gvResolution = gvResolution;
        this.gvNumOfGen = gvNumOfGen;
        this.tvModeType = tvModeType;
        this.rvModeTypes = rvModeTypes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreatePhotoConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreatePhotoConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params of the root here; adding the view
        // to it happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_create_photo_config, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutCreatePhotoConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCollapse;
            ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) break missingId;
            id = R.id.gvPictureRatio;
            // The generic lookup is cast to SimpleGridView at this assignment, so a view of
            // another class under this id throws a ClassCastException instead of breaking out to
            // the NullPointerException.
            SimpleGridView gvPictureRatio = ViewBindings.findChildViewById(rootView, id);
            if (gvPictureRatio == null) break missingId;
            id = R.id.gvResolution;
            SimpleGridView gvResolution = ViewBindings.findChildViewById(rootView, id);
            if (gvResolution == null) break missingId;
            id = R.id.gvNumOfGen;
            SimpleGridView gvNumOfGen = ViewBindings.findChildViewById(rootView, id);
            if (gvNumOfGen == null) break missingId;
            id = R.id.tvModeType;
            TextView tvModeType = ViewBindings.findChildViewById(rootView, id);
            if (tvModeType == null) break missingId;
            id = R.id.rvModeTypes;
            SimpleRecyclerView rvModeTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvModeTypes == null) break missingId;
            // Reached only after all six lookups succeed, so the constructor never receives a null
            // view.
            return new LayoutCreatePhotoConfigBinding((LinearLayout) rootView, ivCollapse, gvPictureRatio, gvResolution, gvNumOfGen, tvModeType, rvModeTypes);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
