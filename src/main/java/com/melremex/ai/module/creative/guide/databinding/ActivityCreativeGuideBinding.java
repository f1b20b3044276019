/*
 * Holds direct references to the chat screen's views, found once by id. Both inflate overloads
 * inflate the activity_creative_guide layout and pass its root to bind. bind looks up each
 * required id in field order and constructs the binding only when all fifteen are present;
 * otherwise it throws, naming the first missing id. The fields are final, so the references never
 * change after bind.
 */
package com.melremex.ai.module.creative.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.creative.guide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding for activity_creative_guide: the wizard's chat (back, history with pull-down, tips) over its input bar (two photo slots, add photo, input, send). */
public final class ActivityCreativeGuideBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, unlike the public child fields.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView rv;
    @NonNull public final TextView tvTips;
    @NonNull public final ImageView ivFirstPhoto;
    /**
     * ContentLoadingProgressBar's show() and hide() wait out a short minimum delay and display
     * time, so quick loads don't flash; there is one per photo slot.
     */
    @NonNull public final ContentLoadingProgressBar loadingViewFirstPhoto;
    @NonNull public final ImageView ivFirstDelete;
    @NonNull public final ImageView ivSecondPhoto;
    @NonNull public final ContentLoadingProgressBar loadingViewSecondPhoto;
    @NonNull public final ImageView ivSecondDelete;
    @NonNull public final ImageView viewAddPhoto;
    /**
     * A ConstraintLayout Group toggles the visibility of the views it references, so setting its
     * visibility moves all of them together.
     */
    @NonNull public final Group groupAddPhoto;
    @NonNull public final ImageView ivInputIcon;
    @NonNull public final EditText etInput;
    @NonNull public final ImageView ivSend;

    /**
     * Private: instances come only from bind, after every view has been found.
     */
    private ActivityCreativeGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv, @NonNull TextView tvTips, @NonNull ImageView ivFirstPhoto, @NonNull ContentLoadingProgressBar loadingViewFirstPhoto, @NonNull ImageView ivFirstDelete, @NonNull ImageView ivSecondPhoto, @NonNull ContentLoadingProgressBar loadingViewSecondPhoto, @NonNull ImageView ivSecondDelete, @NonNull ImageView viewAddPhoto, @NonNull Group groupAddPhoto, @NonNull ImageView ivInputIcon, @NonNull EditText etInput, @NonNull ImageView ivSend) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.tvTips = tvTips;
        this.ivFirstPhoto = ivFirstPhoto;
        this.loadingViewFirstPhoto = loadingViewFirstPhoto;
        this.ivFirstDelete = ivFirstDelete;
        this.ivSecondPhoto = ivSecondPhoto;
        this.loadingViewSecondPhoto = loadingViewSecondPhoto;
        this.ivSecondDelete = ivSecondDelete;
        this.viewAddPhoto = viewAddPhoto;
        this.groupAddPhoto = groupAddPhoto;
        this.ivInputIcon = ivInputIcon;
        this.etInput = etInput;
        this.ivSend = ivSend;
    }

    /**
     * Returns the LinearLayout root that inflate created or bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static ActivityCreativeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreativeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params and the root is added by hand afterwards. The binding is returned either way.
        View root = inflater.inflate(R.layout.activity_creative_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityCreativeGuideBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: any missing view breaks out of it with id still holding that view's id,
        // which the exception after the block names.
        missingId: {
            // findChildViewById searches the root's descendants by id; each lookup sets id first
            // so a failure reports the right one.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) break missingId;
            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) break missingId;
            id = R.id.ivFirstPhoto;
            ImageView ivFirstPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstPhoto == null) break missingId;
            id = R.id.loadingViewFirstPhoto;
            ContentLoadingProgressBar loadingViewFirstPhoto = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewFirstPhoto == null) break missingId;
            id = R.id.ivFirstDelete;
            ImageView ivFirstDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstDelete == null) break missingId;
            id = R.id.ivSecondPhoto;
            ImageView ivSecondPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondPhoto == null) break missingId;
            id = R.id.loadingViewSecondPhoto;
            ContentLoadingProgressBar loadingViewSecondPhoto = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewSecondPhoto == null) break missingId;
            id = R.id.ivSecondDelete;
            ImageView ivSecondDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondDelete == null) break missingId;
            id = R.id.viewAddPhoto;
            ImageView viewAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (viewAddPhoto == null) break missingId;
            id = R.id.groupAddPhoto;
            Group groupAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (groupAddPhoto == null) break missingId;
            id = R.id.ivInputIcon;
            ImageView ivInputIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivInputIcon == null) break missingId;
            id = R.id.etInput;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) break missingId;
            id = R.id.ivSend;
            ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
            if (ivSend == null) break missingId;
            // Reached only when all fifteen lookups succeeded; the cast requires the layout's root
            // to be a LinearLayout, or it throws ClassCastException.
            return new ActivityCreativeGuideBinding((LinearLayout) rootView, ivBack, refreshLayout, rv, tvTips, ivFirstPhoto, loadingViewFirstPhoto, ivFirstDelete, ivSecondPhoto, loadingViewSecondPhoto, ivSecondDelete, viewAddPhoto, groupAddPhoto, ivInputIcon, etInput, ivSend);
        }
        // getResourceName turns the numeric id into its full name in the form package:id/entry,
        // e.g. ending in id/etInput, so the message says which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
