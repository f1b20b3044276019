/*
 * Binds the fragment_quickly_create_photo layout, rooted at a NestedScrollView, to eight typed,
 * final fields. The inflate overloads build the tree and pass the root to bind. bind looks up each
 * id in turn and throws on the first one that is absent, so an instance exists only when all eight
 * views were found.
 */
package com.melremex.ai.module.create.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melremex.ai.module.common.widget.SimpleGridView;
import com.melremex.ai.module.common.widget.SimpleRecyclerView;
import com.melremex.ai.module.create.video.R;

public final class FragmentQuicklyCreatePhotoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as NestedScrollView so callers need no
     * cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final SimpleGridView gvNumOfGen;

    @NonNull
    public final SimpleGridView gvPictureRatio;

    @NonNull
    public final SimpleGridView gvResolution;

    @NonNull
    public final SimpleRecyclerView rvModeTypes;

    @NonNull
    public final AppCompatTextView tvModeType;

    @NonNull
    public final AppCompatTextView tvNumOfGen;

    @NonNull
    public final AppCompatTextView tvPictureRatio;

    @NonNull
    public final AppCompatTextView tvResolution;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view.
     */
    private FragmentQuicklyCreatePhotoBinding(@NonNull NestedScrollView rootView,
        @NonNull SimpleGridView gvNumOfGen, @NonNull SimpleGridView gvPictureRatio,
        @NonNull SimpleGridView gvResolution, @NonNull SimpleRecyclerView rvModeTypes,
        @NonNull AppCompatTextView tvModeType, @NonNull AppCompatTextView tvNumOfGen,
        @NonNull AppCompatTextView tvPictureRatio, @NonNull AppCompatTextView tvResolution) {
        this.rootView = rootView;
        this.gvNumOfGen = gvNumOfGen;
        this.gvPictureRatio = gvPictureRatio;
        this.gvResolution = gvResolution;
        this.rvModeTypes = rvModeTypes;
        this.tvModeType = tvModeType;
        this.tvNumOfGen = tvNumOfGen;
        this.tvPictureRatio = tvPictureRatio;
        this.tvResolution = tvResolution;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout attributes are dropped and whoever adds
     * the root later must set layout parameters.
     */
    @NonNull
    public static FragmentQuicklyCreatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater for layout parameters but never attaches there, so the result
     * is the layout root. The explicit addView then attaches it when asked. A null parent with
     * attachToParent set to true throws a NullPointerException.
     */
    @NonNull
    public static FragmentQuicklyCreatePhotoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quickly_create_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuicklyCreatePhotoBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in declaration order, and the first null breaks out with id left at that
        // value. For example, a layout lacking both gvResolution and tvResolution reports only
        // gvResolution.
        missingId: {
            id = R.id.gvNumOfGen;
            SimpleGridView gvNumOfGen = ViewBindings.findChildViewById(rootView, id);
            if (gvNumOfGen == null) {
                break missingId;
            }

            id = R.id.gvPictureRatio;
            SimpleGridView gvPictureRatio = ViewBindings.findChildViewById(rootView, id);
            if (gvPictureRatio == null) {
                break missingId;
            }

            id = R.id.gvResolution;
            SimpleGridView gvResolution = ViewBindings.findChildViewById(rootView, id);
            if (gvResolution == null) {
                break missingId;
            }

            id = R.id.rvModeTypes;
            // rvModeTypes must be a SimpleRecyclerView; a different view class under this id fails
            // the typed assignment with ClassCastException.
            SimpleRecyclerView rvModeTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvModeTypes == null) {
                break missingId;
            }

            id = R.id.tvModeType;
            AppCompatTextView tvModeType = ViewBindings.findChildViewById(rootView, id);
            if (tvModeType == null) {
                break missingId;
            }

            id = R.id.tvNumOfGen;
            AppCompatTextView tvNumOfGen = ViewBindings.findChildViewById(rootView, id);
            if (tvNumOfGen == null) {
                break missingId;
            }

            id = R.id.tvPictureRatio;
            AppCompatTextView tvPictureRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvPictureRatio == null) {
                break missingId;
            }

            id = R.id.tvResolution;
            AppCompatTextView tvResolution = ViewBindings.findChildViewById(rootView, id);
            if (tvResolution == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the view passed to bind is not a
            // NestedScrollView.
            return new FragmentQuicklyCreatePhotoBinding((NestedScrollView) rootView, gvNumOfGen,
                gvPictureRatio, gvResolution, rvModeTypes, tvModeType, tvNumOfGen, tvPictureRatio,
                tvResolution);
        }
        // Converts the failing id to its package:id/entry name so the NullPointerException message
        // names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
