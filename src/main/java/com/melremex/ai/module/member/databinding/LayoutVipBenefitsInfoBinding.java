/*
 * Binds the benefits block inside each membership level page: credit amount and unit, three star
 * icons, a switching description and a benefits list. VipFragmentBinding creates it from the
 * included root. It reuses that class's find helper, so a missing child fails with the same
 * message.
 */
package com.melremex.ai.module.member.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.melremex.ai.module.member.R;
import com.melremex.ai.module.member.widget.AutoTextSwitcher;
import com.melremex.ai.module.member.widget.BenefitsLayout;

/** Binding for layout_vip_benefits_info: a level's credits and benefits. */
public final class LayoutVipBenefitsInfoBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final BenefitsLayout benefitsLayout;
    @NonNull public final ImageView ivStar1;
    @NonNull public final ImageView ivStar2;
    @NonNull public final ImageView ivStar3;
    @NonNull public final AutoTextSwitcher tsDesc;
    @NonNull public final TextView tvPoints;
    @NonNull public final TextView tvPointsUnit;

    private LayoutVipBenefitsInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups search only under this block's root, so the same id elsewhere on the page is not
        // picked up.
        this.benefitsLayout = VipFragmentBinding.find(rootView, R.id.benefitsLayout);
        this.ivStar1 = VipFragmentBinding.find(rootView, R.id.ivStar1);
        this.ivStar2 = VipFragmentBinding.find(rootView, R.id.ivStar2);
        this.ivStar3 = VipFragmentBinding.find(rootView, R.id.ivStar3);
        this.tsDesc = VipFragmentBinding.find(rootView, R.id.tsDesc);
        this.tvPoints = VipFragmentBinding.find(rootView, R.id.tvPoints);
        this.tvPointsUnit = VipFragmentBinding.find(rootView, R.id.tvPointsUnit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVipBenefitsInfoBinding bind(@NonNull View rootView) {
        // The cast fails if the included layout's root is not a LinearLayout.
        return new LayoutVipBenefitsInfoBinding((LinearLayout) rootView);
    }
}
