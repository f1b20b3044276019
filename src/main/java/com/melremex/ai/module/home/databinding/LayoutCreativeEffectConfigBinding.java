/*
 * Inflates layout_creative_effect_config and binds its three required children, gvResolution,
 * ivCollapse and tvResolution, to typed fields. inflate creates the tree and passes it to bind.
 * bind resolves each child by id before constructing the binding, so a returned instance holds
 * non-null views for every field. Otherwise bind throws a NullPointerException naming the first id
 * not found. The root must be a BLFrameLayout, which bind casts it to at the end.
 */
package com.melremex.ai.module.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.view.BLFrameLayout;
import com.melremex.ai.module.common.widget.SimpleGridView;
import com.melremex.ai.module.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCreativeEffectConfigBinding implements ViewBinding {
    @NonNull
    private final BLFrameLayout rootView;
    @NonNull
    public final SimpleGridView gvResolution;
    @NonNull
    public final AppCompatImageView ivCollapse;
    @NonNull
    public final AppCompatTextView tvResolution;
    private LayoutCreativeEffectConfigBinding(@NonNull BLFrameLayout rootView,
            @NonNull SimpleGridView gvResolution, @NonNull AppCompatImageView ivCollapse,
            @NonNull AppCompatTextView tvResolution) {
        this.rootView = rootView;
        this.gvResolution = gvResolution;
        this.ivCollapse = ivCollapse;
        this.tvResolution = tvResolution;
    }
    @NonNull
    @Override
    public BLFrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LayoutCreativeEffectConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the inflated root is left detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LayoutCreativeEffectConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflation only borrows the parent's layout params. The
        // addView below attaches the root when asked, and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.layout_creative_effect_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LayoutCreativeEffectConfigBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order gvResolution, ivCollapse, tvResolution. Each assigns id
        // first, so a break leaves id naming the view that was not found, and the later lookups
        // are skipped.
        missingId: {
            id = R.id.gvResolution;
            SimpleGridView gvResolution = (SimpleGridView) ViewBindings.findChildViewById(rootView, id);
            if (gvResolution == null) {
                break missingId;
            }
            id = R.id.ivCollapse;
            AppCompatImageView ivCollapse = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) {
                break missingId;
            }
            id = R.id.tvResolution;
            AppCompatTextView tvResolution = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResolution == null) {
                break missingId;
            }
            // Runs only when all three children were found. A root of another type fails here with
            // ClassCastException rather than the missing-id error.
            return new LayoutCreativeEffectConfigBinding((BLFrameLayout) rootView, gvResolution, ivCollapse,
                    tvResolution);
        }
        // getResourceName turns the failing id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
