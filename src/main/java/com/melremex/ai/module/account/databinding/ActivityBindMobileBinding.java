/*
 * Holds typed references to the thirteen required child views of the activity_bind_mobile layout
 * plus its root. The inflate methods load the layout and pass the root to bind. bind looks up each
 * child by id and builds the holder only when every one is found; otherwise it throws with the
 * resource name of the first missing id. Callers read the public fields after inflate or bind, and
 * the holder keeps no other state.
 */
package com.melremex.ai.module.account.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every field below has been checked non-null before the
 * private constructor runs.
 */
public final class ActivityBindMobileBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView btnBack;
    @androidx.annotation.NonNull
    public final android.widget.EditText etCode;
    @androidx.annotation.NonNull
    public final android.widget.EditText etUserId;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvBind;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCode;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvGetCode;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvMobile;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTime;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTipText;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvWarnTip;
    @androidx.annotation.NonNull
    public final android.view.View vLine;
    @androidx.annotation.NonNull
    public final android.view.View vLineBottom;
    /**
     * Only bind calls this constructor, after each argument has passed its null check, so it
     * stores the references without checking them again.
     */
    private ActivityBindMobileBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView btnBack, @androidx.annotation.NonNull android.widget.EditText etCode,
            @androidx.annotation.NonNull android.widget.EditText etUserId, @androidx.annotation.NonNull android.widget.TextView tvBind,
            @androidx.annotation.NonNull android.widget.TextView tvCode, @androidx.annotation.NonNull android.widget.TextView tvGetCode,
            @androidx.annotation.NonNull android.widget.TextView tvMobile, @androidx.annotation.NonNull android.widget.TextView tvTime,
            @androidx.annotation.NonNull android.widget.TextView tvTipText, @androidx.annotation.NonNull android.widget.TextView tvTitle,
            @androidx.annotation.NonNull android.widget.TextView tvWarnTip, @androidx.annotation.NonNull android.view.View vLine,
            @androidx.annotation.NonNull android.view.View vLineBottom) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etCode = etCode;
        this.etUserId = etUserId;
        this.tvBind = tvBind;
        this.tvCode = tvCode;
        this.tvGetCode = tvGetCode;
        this.tvMobile = tvMobile;
        this.tvTime = tvTime;
        this.tvTipText = tvTipText;
        this.tvTitle = tvTitle;
        this.tvWarnTip = tvWarnTip;
        this.vLine = vLine;
        this.vLineBottom = vLineBottom;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and attachToParent false, so the view is inflated standalone and the caller
     * must add getRoot to a hierarchy.
     */
    @androidx.annotation.NonNull
    public static ActivityBindMobileBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityBindMobileBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, even when attaching is requested, so that
        // inflate returns the layout's own root rather than the parent; bind needs that root to
        // find its children and to cast it to ConstraintLayout.
        View root = inflater.inflate(com.melremex.ai.module.account.R.layout.activity_bind_mobile, parent, false);
        // When attachToParent is true, parent must be non-null because it receives the new root
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityBindMobileBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the id of the lookup currently running, so that after a break the failure path
        // knows which view was absent.
        int id;
        // Each lookup that returns null breaks out of this labeled block, which skips the return
        // and falls through to the throw below; lookups run in field order, so only the first
        // missing view is reported.
        missingId: {
            id = com.melremex.ai.module.account.R.id.btnBack;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // when none matches, which triggers the break.
            android.widget.ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.etCode;
            android.widget.EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.etUserId;
            android.widget.EditText etUserId = ViewBindings.findChildViewById(rootView, id);
            if (etUserId == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvBind;
            android.widget.TextView tvBind = ViewBindings.findChildViewById(rootView, id);
            if (tvBind == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvCode;
            android.widget.TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvGetCode;
            android.widget.TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvMobile;
            android.widget.TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvTime;
            android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvTipText;
            android.widget.TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
            if (tvTipText == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvTitle;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.tvWarnTip;
            android.widget.TextView tvWarnTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTip == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.vLine;
            android.view.View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }
            id = com.melremex.ai.module.account.R.id.vLineBottom;
            android.view.View vLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (vLineBottom == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the cast requires the layout's root
            // element to be a ConstraintLayout, or a ClassCastException is thrown here.
            return new ActivityBindMobileBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnBack, etCode,
                    etUserId, tvBind, tvCode, tvGetCode, tvMobile, tvTime, tvTipText, tvTitle, tvWarnTip, vLine, vLineBottom);
        }
        // Converts the numeric id into its readable resource name for the message; for example, if
        // only tvCode were absent, id would still hold R.id.tvCode, and the message would name
        // that id in the form package:id/tvCode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
