/*
 * Ties the eight child views of layout_refer_image_recognition to typed fields next to the
 * LinearLayout root. inflate creates the tree detached, attaches it to the parent only when
 * attachToParent is set, and passes the root to bind. bind resolves the children one after another
 * and builds the binding only when every one of them is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.melremex.ai.module.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.photo.R;

/** Binding for layout_refer_image_recognition: the uploaded image beside what recognition made of it (subject, pose, edge or depth), with replace and delete. */
public final class LayoutReferImageRecognitionBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivOriginalPicture;
    @NonNull public final ImageView ivComparePicture;
    @NonNull public final TextView tvComparePictureTag;
    @NonNull public final LinearLayout llRecognizing;
    @NonNull public final TextView tvRecognizing;
    @NonNull public final ImageView ivCancelRecognizing;
    @NonNull public final FrameLayout flReplaceOriginalPic;
    @NonNull public final FrameLayout flDeleteOriginalPic;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutReferImageRecognitionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOriginalPicture, @NonNull ImageView ivComparePicture, @NonNull TextView tvComparePictureTag, @NonNull LinearLayout llRecognizing, @NonNull TextView tvRecognizing, @NonNull ImageView ivCancelRecognizing, @NonNull FrameLayout flReplaceOriginalPic, @NonNull FrameLayout flDeleteOriginalPic) {
        this.rootView = rootView;
        this.ivOriginalPicture = ivOriginalPicture;
        this.ivComparePicture = ivComparePicture;
        this.tvComparePictureTag = tvComparePictureTag;
        this.llRecognizing = llRecognizing;
        this.tvRecognizing = tvRecognizing;
        this.ivCancelRecognizing = ivCancelRecognizing;
        this.flReplaceOriginalPic = flReplaceOriginalPic;
        this.flDeleteOriginalPic = flDeleteOriginalPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReferImageRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReferImageRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent. The parent still supplies the root's layout params, and the following addView
        // attaches it when asked.
        View root = inflater.inflate(R.layout.layout_refer_image_recognition, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutReferImageRecognitionBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the ID of the
        // child that was not found, for the exception message.
        int id;
        missingId: {
            // Lookups run in layout order, and the first missing child breaks out, so the error
            // names only that one even when later ones are missing too. Example: if llRecognizing
            // is absent, id holds R.id.llRecognizing when the break fires, and the last four
            // lookups never run.
            id = R.id.ivOriginalPicture;
            ImageView ivOriginalPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginalPicture == null) break missingId;
            id = R.id.ivComparePicture;
            ImageView ivComparePicture = ViewBindings.findChildViewById(rootView, id);
            if (ivComparePicture == null) break missingId;
            id = R.id.tvComparePictureTag;
            TextView tvComparePictureTag = ViewBindings.findChildViewById(rootView, id);
            if (tvComparePictureTag == null) break missingId;
            id = R.id.llRecognizing;
            LinearLayout llRecognizing = ViewBindings.findChildViewById(rootView, id);
            if (llRecognizing == null) break missingId;
            id = R.id.tvRecognizing;
            TextView tvRecognizing = ViewBindings.findChildViewById(rootView, id);
            if (tvRecognizing == null) break missingId;
            id = R.id.ivCancelRecognizing;
            ImageView ivCancelRecognizing = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelRecognizing == null) break missingId;
            id = R.id.flReplaceOriginalPic;
            FrameLayout flReplaceOriginalPic = ViewBindings.findChildViewById(rootView, id);
            if (flReplaceOriginalPic == null) break missingId;
            id = R.id.flDeleteOriginalPic;
            FrameLayout flDeleteOriginalPic = ViewBindings.findChildViewById(rootView, id);
            if (flDeleteOriginalPic == null) break missingId;
            // The cast needs the root of this layout; bind on some other view throws
            // ClassCastException even if all eight children were found.
            return new LayoutReferImageRecognitionBinding((LinearLayout) rootView, ivOriginalPicture, ivComparePicture, tvComparePictureTag, llRecognizing, tvRecognizing, ivCancelRecognizing, flReplaceOriginalPic, flDeleteOriginalPic);
        }
        // Reached only by a break; getResourceName turns the stored numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
