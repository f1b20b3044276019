/*
 * Base for the three level-page bindings. Its constructor resolves every view a level page holds,
 * and each subclass only chooses which layout to inflate. The find helper is package-visible so
 * the other bindings here reuse it, and every lookup fails the same way, naming the view's
 * resource.
 */
package com.melremex.ai.module.member.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.common.widget.DisableClickableButton;
import com.melremex.ai.module.member.R;
import com.melremex.ai.module.member.widget.SkuListLayout;

/**
 * The views of a membership level's page (fragment_basic_vip; the advance and premium pages use the
 * same layout), bound by the three level bindings.
 */
public abstract class VipFragmentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Group agreementGroup;
    @NonNull public final LayoutVipBenefitsInfoBinding benefitsInfoLayout;
    @NonNull public final DisableClickableButton btnPay;
    @NonNull public final CheckBox ckbAgreement;
    @NonNull public final View heightRefView;
    @NonNull public final Group privacyAgreementGroup;
    @NonNull public final SkuListLayout skuLayout;
    @NonNull public final ScrollView skuScrollView;
    @NonNull public final TextView tvAgreement;
    @NonNull public final TextView tvBuyTips;
    @NonNull public final TextView tvPrivacyPolicy;
    @NonNull public final TextView tvRestore;
    @NonNull public final TextView tvUserAgreement;

    /**
     * Package-private, so only bindings in this package can extend it. Each level binding passes
     * its inflated root, which must be a ConstraintLayout for the cast to succeed.
     */
    VipFragmentBinding(@NonNull View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.agreementGroup = find(rootView, R.id.agreementGroup);
        // The benefits block is bound as a nested binding, so its children are read through
        // benefitsInfoLayout's fields.
        this.benefitsInfoLayout = LayoutVipBenefitsInfoBinding.bind(find(rootView, R.id.benefitsInfoLayout));
        this.btnPay = find(rootView, R.id.btnPay);
        this.ckbAgreement = find(rootView, R.id.ckbAgreement);
        this.heightRefView = find(rootView, R.id.heightRefView);
        this.privacyAgreementGroup = find(rootView, R.id.privacyAgreementGroup);
        this.skuLayout = find(rootView, R.id.skuLayout);
        this.skuScrollView = find(rootView, R.id.skuScrollView);
        this.tvAgreement = find(rootView, R.id.tvAgreement);
        this.tvBuyTips = find(rootView, R.id.tvBuyTips);
        this.tvPrivacyPolicy = find(rootView, R.id.tvPrivacyPolicy);
        this.tvRestore = find(rootView, R.id.tvRestore);
        this.tvUserAgreement = find(rootView, R.id.tvUserAgreement);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The view [id] under [rootView]; a missing one fails as the generated bindings do. */
    @NonNull
    static <T extends View> T find(@NonNull View rootView, int id) {
        // The result type comes from the caller's target, so a view of the wrong class fails with
        // a ClassCastException at the assignment, not here.
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
