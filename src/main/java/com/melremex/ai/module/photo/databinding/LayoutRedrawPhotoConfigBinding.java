/*
 * Binds the collapse icon and the quantity grid of the redraw settings panel. It can be created
 * only through the three-argument inflate or through bind; both end in bind. bind needs a
 * LinearLayout root and throws a NullPointerException naming ivCollapse or gvNumOfGen if either is
 * absent.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.common.widget.SimpleGridView;
import com.melremex.ai.module.photo.R;

/** Binding for layout_redraw_photo_config: the quantity choice of a redraw, a panel sliding up from the bottom. */
public final class LayoutRedrawPhotoConfigBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivCollapse;
    @NonNull public final SimpleGridView gvNumOfGen;

    private LayoutRedrawPhotoConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollapse, @NonNull SimpleGridView gvNumOfGen) {
        this.rootView = rootView;
        this.ivCollapse = ivCollapse;
        this.gvNumOfGen = gvNumOfGen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRedrawPhotoConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Callers always pass the parent and flag here; a null parent works when attachToParent is
        // false, and then the inflater gives the root no layout params.
        View root = inflater.inflate(R.layout.layout_redraw_photo_config, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutRedrawPhotoConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivCollapse;
            ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) break missingId;
            id = R.id.gvNumOfGen;
            // Assigned as SimpleGridView, so a view of another class under this id throws a
            // ClassCastException instead of reaching the throw below.
            SimpleGridView gvNumOfGen = ViewBindings.findChildViewById(rootView, id);
            if (gvNumOfGen == null) break missingId;
            return new LayoutRedrawPhotoConfigBinding((LinearLayout) rootView, ivCollapse, gvNumOfGen);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
