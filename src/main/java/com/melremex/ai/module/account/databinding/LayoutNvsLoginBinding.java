/*
 * Binds the views of layout_nvs_login: ten children under a ConstraintLayout root. inflate either
 * leaves the root unattached or adds it to the parent given, then calls bind. bind looks each ID
 * up in declaration order and returns the holder once all ten are found. Otherwise it throws with
 * the resource name of the first one absent.
 */
package com.melremex.ai.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.account.R;
import com.melremex.ai.module.common.widget.AutoTextSwitcher;

/** Binding for layout_nvs_login: the app's part of the one-click login page (the button sits at btnLogin). */
public final class LayoutNvsLoginBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * btnLogin is typed only as View, so any view class at that ID satisfies bind, and callers
     * reach only View methods through it.
     */
    @NonNull public final View btnLogin;
    @NonNull public final ImageView cbAgreement;
    /**
     * groupOtherLogin is a ConstraintLayout Group and is as required as the visible views: without
     * it, bind throws.
     */
    @NonNull public final Group groupOtherLogin;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivSetting;
    @NonNull public final ImageView ivVx;
    @NonNull public final TextView tvAgreement;
    @NonNull public final AutoTextSwitcher tvContent;
    /**
     * activity_login has no views named tvLoginOtherPhone or tvService; the two layouts share the
     * other IDs, such as ivVx and tvContent.
     */
    @NonNull public final TextView tvLoginOtherPhone;
    @NonNull public final TextView tvService;

    /**
     * Private; bind is its only caller and passes only views it has found.
     */
    private LayoutNvsLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View btnLogin, @NonNull ImageView cbAgreement, @NonNull Group groupOtherLogin, @NonNull ImageView ivClose, @NonNull ImageView ivSetting, @NonNull ImageView ivVx, @NonNull TextView tvAgreement, @NonNull AutoTextSwitcher tvContent, @NonNull TextView tvLoginOtherPhone, @NonNull TextView tvService) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbAgreement = cbAgreement;
        this.groupOtherLogin = groupOtherLogin;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.ivVx = ivVx;
        this.tvAgreement = tvAgreement;
        this.tvContent = tvContent;
        this.tvLoginOtherPhone = tvLoginOtherPhone;
        this.tvService = tvService;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNvsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNvsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's own root, which bind needs; a
        // non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.layout_nvs_login, parent, false);
        // With attachToParent true the parent must be non-null, or this line throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutNvsLoginBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break it holds the first missing ID. If
        // only tvService is absent, all nine lookups before it pass and the message names
        // tvService.
        missingId: {
            id = R.id.btnLogin;
            View btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) break missingId;
            id = R.id.cbAgreement;
            ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) break missingId;
            id = R.id.groupOtherLogin;
            Group groupOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (groupOtherLogin == null) break missingId;
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) break missingId;
            id = R.id.ivVx;
            ImageView ivVx = ViewBindings.findChildViewById(rootView, id);
            if (ivVx == null) break missingId;
            id = R.id.tvAgreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) break missingId;
            id = R.id.tvContent;
            AutoTextSwitcher tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tvLoginOtherPhone;
            TextView tvLoginOtherPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginOtherPhone == null) break missingId;
            id = R.id.tvService;
            TextView tvService = ViewBindings.findChildViewById(rootView, id);
            if (tvService == null) break missingId;
            // Casts the root to ConstraintLayout, done after all ten lookups.
            return new LayoutNvsLoginBinding((ConstraintLayout) rootView, btnLogin, cbAgreement, groupOtherLogin, ivClose, ivSetting, ivVx, tvAgreement, tvContent, tvLoginOtherPhone, tvService);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
