/*
 * Holds the eighteen views of the activity_login layout, each found once by its ID when the
 * binding is made, plus the ConstraintLayout root. Callers either inflate through one of the
 * inflate overloads or pass an already inflated root to bind. Both routes end in bind, which
 * checks each ID in turn and then either returns a holder with every field set or throws, naming
 * the first view it could not find. No field is null once the constructor has run, since only bind
 * calls it and only with views it found.
 */
package com.melremex.ai.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.account.R;
import com.melremex.ai.module.common.widget.AutoTextSwitcher;

/** Binding for activity_login: the phone and SMS code sign-in page. */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * btnLogin and cbAgreement keep the view types declared in the layout, a FrameLayout and an
     * ImageView, so callers get those classes' methods rather than a button's or a checkbox's.
     */
    @NonNull public final FrameLayout btnLogin;
    @NonNull public final ImageView cbAgreement;
    @NonNull public final EditText etCode;
    @NonNull public final EditText etInviteCode;
    @NonNull public final EditText etUserId;
    /**
     * groupOtherLogin is a ConstraintLayout Group helper; bind looks it up and requires it the
     * same way as the visible views.
     */
    @NonNull public final Group groupOtherLogin;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivSetting;
    @NonNull public final ImageView ivVx;
    @NonNull public final ProgressBar lvLogin;
    @NonNull public final TextView tvAgreement;
    @NonNull public final TextView tvCodeWarnTip;
    /**
     * tvContent has the app's own AutoTextSwitcher type, so the layout must declare that class at
     * this ID or the assignment in bind fails with a cast error.
     */
    @NonNull public final AutoTextSwitcher tvContent;
    @NonNull public final TextView tvLoginSelfPhone;
    @NonNull public final TextView tvLoginText;
    @NonNull public final TextView tvOtherLogin;
    @NonNull public final TextView tvResendCode;
    @NonNull public final TextView tvWarnTip;

    /**
     * Private: only bind calls it, and only after all eighteen lookups have succeeded.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnLogin, @NonNull ImageView cbAgreement, @NonNull EditText etCode, @NonNull EditText etInviteCode, @NonNull EditText etUserId, @NonNull Group groupOtherLogin, @NonNull ImageView ivClose, @NonNull ImageView ivSetting, @NonNull ImageView ivVx, @NonNull ProgressBar lvLogin, @NonNull TextView tvAgreement, @NonNull TextView tvCodeWarnTip, @NonNull AutoTextSwitcher tvContent, @NonNull TextView tvLoginSelfPhone, @NonNull TextView tvLoginText, @NonNull TextView tvOtherLogin, @NonNull TextView tvResendCode, @NonNull TextView tvWarnTip) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbAgreement = cbAgreement;
        this.etCode = etCode;
        this.etInviteCode = etInviteCode;
        this.etUserId = etUserId;
        this.groupOtherLogin = groupOtherLogin;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.ivVx = ivVx;
        this.lvLogin = lvLogin;
        this.tvAgreement = tvAgreement;
        this.tvCodeWarnTip = tvCodeWarnTip;
        this.tvContent = tvContent;
        this.tvLoginSelfPhone = tvLoginSelfPhone;
        this.tvLoginText = tvLoginText;
        this.tvOtherLogin = tvOtherLogin;
        this.tvResendCode = tvResendCode;
        this.tvWarnTip = tvWarnTip;
    }

    /**
     * Returns the layout's top view, the one passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is left unattached and its layout parameters are not
     * generated from any parent.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root for bind. A given
        // parent still shapes the root's layout params, and the attach happens on the next line.
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so breaking out of this block leaves id on the first missing
        // view, in the order the fields are declared; the throw after the block then names it.
        missingId: {
            id = R.id.btnLogin;
            FrameLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) break missingId;
            id = R.id.cbAgreement;
            ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) break missingId;
            id = R.id.etCode;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) break missingId;
            id = R.id.etInviteCode;
            EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (etInviteCode == null) break missingId;
            id = R.id.etUserId;
            EditText etUserId = ViewBindings.findChildViewById(rootView, id);
            if (etUserId == null) break missingId;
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
            id = R.id.lvLogin;
            ProgressBar lvLogin = ViewBindings.findChildViewById(rootView, id);
            if (lvLogin == null) break missingId;
            id = R.id.tvAgreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) break missingId;
            id = R.id.tvCodeWarnTip;
            TextView tvCodeWarnTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeWarnTip == null) break missingId;
            id = R.id.tvContent;
            AutoTextSwitcher tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tvLoginSelfPhone;
            TextView tvLoginSelfPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginSelfPhone == null) break missingId;
            id = R.id.tvLoginText;
            TextView tvLoginText = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginText == null) break missingId;
            id = R.id.tvOtherLogin;
            TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLogin == null) break missingId;
            id = R.id.tvResendCode;
            TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvResendCode == null) break missingId;
            id = R.id.tvWarnTip;
            TextView tvWarnTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTip == null) break missingId;
            // The cast expects the layout's root to be a ConstraintLayout; it runs only after
            // every child has been found.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbAgreement, etCode, etInviteCode, etUserId, groupOtherLogin, ivClose, ivSetting, ivVx, lvLogin, tvAgreement, tvCodeWarnTip, tvContent, tvLoginSelfPhone, tvLoginText, tvOtherLogin, tvResendCode, tvWarnTip);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry;
        // when etCode is the first view missing, the name ends in id/etCode.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
