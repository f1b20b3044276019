/*
 * Wraps the item_upload_image layout, which holds an image, a loading indicator, a delete button,
 * a frame label and a constraint Group, all under a BLConstraintLayout root. Callers get an
 * instance through inflate or bind. bind resolves the five children in a fixed order:
 * groupComplete, ivDelete, ivImage, ivImageLoading, tvFrameName. It stops at the first missing id
 * and reports that id by name, so the holder never has a null field.
 */
package com.melremex.ai.module.quicklycreate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.melremex.ai.module.quicklycreate.R;
import com.ws.libs.common.widget.LoadingView;

/**
 * The root and children use library view subclasses, so the layout XML must declare exactly these
 * types for the lookups and the casts to succeed.
 */
public final class ItemUploadImageBinding implements ViewBinding {

    @NonNull
    private final BLConstraintLayout rootView;
    /**
     * A ConstraintLayout Group is not drawn itself; changing its visibility changes every view it
     * references in the layout.
     */
    @NonNull
    public final Group groupComplete;
    @NonNull
    public final AppCompatImageView ivDelete;
    @NonNull
    public final BLImageView ivImage;
    /**
     * LoadingView is a custom widget from a shared library; it is found by id like the others and
     * needs no special setup here.
     */
    @NonNull
    public final LoadingView ivImageLoading;
    @NonNull
    public final BLTextView tvFrameName;

    private ItemUploadImageBinding(@NonNull BLConstraintLayout rootView, 
            @NonNull Group groupComplete, @NonNull AppCompatImageView ivDelete,
            @NonNull BLImageView ivImage, @NonNull LoadingView ivImageLoading,
            @NonNull BLTextView tvFrameName) {
        this.rootView = rootView;
        this.groupComplete = groupComplete;
        this.ivDelete = ivDelete;
        this.ivImage = ivImage;
        this.ivImageLoading = ivImageLoading;
        this.tvFrameName = tvFrameName;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_upload_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUploadImageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.groupComplete;
            // findChildViewById searches the root's descendants, so each of these ids can sit at
            // any depth, not only as a direct child.
            Group groupComplete = ViewBindings.findChildViewById(rootView, id);
            if (groupComplete == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivImage;
            BLImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivImageLoading;
            LoadingView ivImageLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivImageLoading == null) {
                break missingId;
            }

            id = R.id.tvFrameName;
            BLTextView tvFrameName = ViewBindings.findChildViewById(rootView, id);
            if (tvFrameName == null) {
                break missingId;
            }

            // The root must be a BLConstraintLayout, or this cast throws ClassCastException.
            return new ItemUploadImageBinding((BLConstraintLayout) rootView, groupComplete,
                    ivDelete, ivImage, ivImageLoading, tvFrameName);
        }
        // Only a break reaches this line, so id is the first unresolved view, for example
        // R.id.ivImageLoading when the first three are present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
