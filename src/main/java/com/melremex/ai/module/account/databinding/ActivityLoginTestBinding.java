/*
 * Binds the three views of activity_login_test (btnLogin, etUserId and ivClose) under a
 * LinearLayout root. Both inflate overloads hand the inflated root to bind, which returns a fully
 * filled holder or throws.
 */
package com.melremex.ai.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melremex.ai.module.account.R;

/** Binding for activity_login_test: the test account sign-in page. */
public final class ActivityLoginTestBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * btnLogin is a TextView here, unlike the FrameLayout with the same ID in
     * ActivityLoginBinding; each binding uses its own layout's type.
     */
    @NonNull public final TextView btnLogin;
    @NonNull public final EditText etUserId;
    @NonNull public final ImageView ivClose;

    private ActivityLoginTestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin, @NonNull EditText etUserId, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etUserId = etUserId;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root, not the parent, for
        // bind. Attaching happens next, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login_test, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityLoginTestBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the first missing view of
        // the three, checked in field order.
        missingId: {
            id = R.id.btnLogin;
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) break missingId;
            id = R.id.etUserId;
            EditText etUserId = ViewBindings.findChildViewById(rootView, id);
            if (etUserId == null) break missingId;
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            // Casts the root to LinearLayout; this is reached only when all three views exist.
            return new ActivityLoginTestBinding((LinearLayout) rootView, btnLogin, etUserId, ivClose);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
