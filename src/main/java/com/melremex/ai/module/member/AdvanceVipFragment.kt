/*
 * Runs the "advance" membership purchase page: it watches SKU load results from payModel, shows
 * the SKU list and benefit panel, and sends a pay tap either to Google Play billing or to an
 * agreement-gated pay-method flow, depending on BillingChannelFlags.isEnable. Loading, content and
 * error states are passed to the host MemberActivity with index 1. Most of these calls cast the
 * activity with a plain cast, so the fragment must be hosted there. currentSku is set by the SKU
 * selection callback and read by every pay, tracking and benefit step. It stays null until a
 * selection fires after onSkuLoaded.
 */
package com.melremex.ai.module.member

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.BenefitData
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.track.adjust.AdjustEventEnum
import com.melremex.ai.module.common.track.adjust.AdjustHelper
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.member.databinding.FragmentAdvanceVipBinding
import com.melremex.ai.module.member.dialog.PayAgreementDialog
import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.track.MemberTrackManager
import com.melremex.ai.module.member.viewmodel.MemberViewModel
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData
import androidx.core.content.ContextCompat

class AdvanceVipFragment : BasePurchaseFragment() {

    /**
     * One ViewBindingProvider instance backs this delegate and is also passed to setViewProvider,
     * so the base class and this property share the same binding.
     */
    private val binding: FragmentAdvanceVipBinding by ViewBindingProvider(FragmentAdvanceVipBinding::class.java).also { setViewProvider(it) }
    /**
     * Scoped to the host activity, so purchase history, upgrade lookup and vipBuyInfoLiveData are
     * shared with it.
     */
    private val memberViewModel by activityViewModels<MemberViewModel>()

    /**
     * Passed to payModel.loadSku so only this level's SKUs are requested.
     */
    override val vipLevel: String = "advance"

    override fun cancelAllPayJob() {
        (requireActivity() as? MemberActivity)?.cancelAllPayJob()
    }

    override fun initObserve() {
        super.initObserve()
        // A Failure swaps to the error view. A Success rebuilds the list and reinstalls the
        // selection listener, so every reload resets the selection.
        payModel.skusLiveData.observe(this) { result ->
            when (result) {
                is LoadSkuResult.Failure -> showErrorView(result.throwable)
                is LoadSkuResult.Success -> onSkuLoaded(result.skus)
            }
        }
    }

    override fun initView() {
        with(binding) {
            super.initView()
            // Null when the argument is missing or is not a PayTrackData; every tracking call
            // reads it with ?. and tolerates that.
            payTrackData = arguments?.getSerializable("ARG_ENTITY") as? PayTrackData
            benefitsInfoLayout.ivStar1.setImageResource(R.drawable.ic16_advance_star)
            benefitsInfoLayout.ivStar2.setImageResource(R.drawable.ic16_advance_star)
            benefitsInfoLayout.tvPoints.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.vip02))
            benefitsInfoLayout.tvPointsUnit.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.vip02))
            // 按参考视图与购买提示的高度差调整 SKU 列表布局
            tvBuyTips.doOnLayout {
                // Runs once, after tvBuyTips is laid out. For example, a reference height of 800
                // px and a tips height of 120 px give the scroll view 680 px.
                val parentHeight = binding.heightRefView.height
                val subHeight = binding.tvBuyTips.height
                val scrollView = binding.skuScrollView
                val lp = scrollView.layoutParams as ConstraintLayout.LayoutParams
                lp.height = parentHeight - subHeight
                scrollView.layoutParams = lp
            }
            btnPay.onLightClickListener { onPay() }
            // Starts with no SKU selected; the button is refreshed again on each selection.
            updatePayButton(null, btnPay)
            initPrivacyAgreement()
        }
    }

    override fun loadSku(refreshCache: Boolean) {
        payModel.loadSku(skuConfigKey, vipLevel, forceRefresh = refreshCache, userModel = memberViewModel)
    }

    override fun onPay() {
        // Tracked before any check, so taps that later return early are still counted.
        MemberTrackManager.trackInAppBuyClick(payTrackData?.codeType, "membership", payTrackData?.shoppingId, null, currentSku?.id?.toString(), "subscribe", if (BillingChannelFlags.isEnable) "googleplay" else null)
        if (BillingChannelFlags.isEnable) {
           currentSku?.productsDetails?.firstOrNull()?.let { skuDetails ->
               if (currentSku?.skuId.isNullOrEmpty()) return
                // Type 1 SKUs need an offerToken from their first product detail; without one the
                // tap ends silently after tracking.
                if (currentSku!!.skuType == 1 && skuDetails.offerToken.isNullOrEmpty()) return
               AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)
                if (currentSku!!.isSubProduct()) {
                    showLoading()
                    // The loading overlay stays up until the callback returns the upgrade id and
                    // the server VIP flag.
                    memberViewModel.getUpgradeSku(requireContext()) { upgradeSubGoogleSkuId, isVip ->
                        hideLoading()
                        // Pays at once when there is an upgrade id, the server says not VIP, or
                        // the local account is not VIP. Only when there is no id and both report
                        // VIP is a confirmation shown; Yes still pays with that empty id.
                        if (!upgradeSubGoogleSkuId.isNullOrEmpty() || !isVip || getAccount().isVIP().not()) {
                            doGooglePay(upgradeSubGoogleSkuId)
                        } else {
                            CommonDialog.create(requireActivity(), getString(com.melremex.ai.module.res.R.string.ps_prompt), getString(com.melremex.ai.module.res.R.string.continue_use), getString(com.melremex.ai.module.res.R.string.cancel), getString(com.melremex.ai.module.res.R.string.cross_platform_buy_tips))
                               .apply {
                                   setOnYesClickListener {
                                       dismiss()
                                       doGooglePay(upgradeSubGoogleSkuId)
                                   }
                                   setOnNoClickListener {
                                       dismiss()
                                   }
                                   show()
                               }
                        }
                    }
                } else {
                    // Non-subscription SKUs skip the upgrade lookup and replace no old
                    // subscription.
                    doGooglePay(null)
                }
            }
        } else {
            // Nothing happens while no SKU is selected. If the box is unchecked, agreeing in the
            // dialog ticks it and then continues the same purchase.
            currentSku?.apply {
                if (!binding.ckbAgreement.isChecked) {
                    val dialog = PayAgreementDialog()
                    dialog.setOnAgreeClick {
                        MemberTrackManager.trackInAppBuyClick(payTrackData?.codeType, "membership", payTrackData?.shoppingId, null, currentSku?.id?.toString(), "agree_and_subscribe", if (BillingChannelFlags.isEnable) "googleplay" else null)
                        binding.ckbAgreement.isChecked = true
                        if (canPurchase()) {
                            onSelectPayMethod()
                        }
                    }
                    dialog.show(childFragmentManager, "PayAgreementDialog")
                } else {
                    if (canPurchase()) {
                        onSelectPayMethod()
                    }
                }
            }
        }
    }

    /**
     * Only called inside the currentSku?.apply block of onPay, where currentSku is non-null.
     */
    private fun canPurchase(): Boolean {
        // 订阅商品已购买过则提示重复购买
        if (currentSku!!.isSubProduct() && memberViewModel.isPurchased(currentSku!!.id)) {
            onRepeatPurchase()
            return false
        }
        return true
    }

    private fun doGooglePay(upgradeSubGoogleSkuId: String?) {
        val loadedSkuResult = payModel.skusLiveData.value
        // Collects the first productId of every skuType 2 SKU. For example, types [2, 2, 1] with
        // ids a, b, c give {a, b}. It is null when the last load did not succeed.
        val googleSubProductIds = if (loadedSkuResult is LoadSkuResult.Success) {
            loadedSkuResult.skus
                .filter { it.skuType == 2 }
                .mapNotNull { it.productsDetails?.firstOrNull()?.productId }
                .toSet()
        } else {
            null
        }
        // skuId!! relies on the isNullOrEmpty check in onPay, and an empty upgrade id becomes an
        // empty upgradeOldSkus array.
        val payData = Gson().toJson(PayData(
            type = currentSku!!.id,
            skuId = currentSku!!.skuId!!,
            offerToken = currentSku?.productsDetails?.firstOrNull()?.offerToken,
            accountId = getAccountId(currentSku?.adjustId),
            profileId = getProfileId(currentSku?.adjustId),
            skuType = currentSku!!.skuType,
            subSkus = googleSubProductIds,
            upgradeOldSkus = if (upgradeSubGoogleSkuId.isNullOrEmpty()) emptyArray() else arrayOf(upgradeSubGoogleSkuId),
            adjustToken = currentSku?.adjustId,
            payTrackData = payTrackData
        ))
        // Passes the last subscription with status 3; this is null when none exists or buy info
        // has not loaded yet.
        startPay(
            "googleplay",
            currentSku?.skuType ?: 1,
            payData,
            memberViewModel.vipBuyInfoLiveData.value?.currentSubList?.lastOrNull { it.status == 3 }
        )
    }

    private fun trackSkuClick() {
        // skuType 2 maps to "month", periodType 4 to "yearly", and anything else to "monthly". For
        // example, skuType 1 with periodType 4 gives "yearly".
        val periodName = if (currentSku?.skuType == 2) {
            "month"
        } else if (currentSku?.periodType == 4) {
            "yearly"
        } else {
            "monthly"
        }
        MemberTrackManager.trackInAppBuyClick(payTrackData?.codeType, "membership", payTrackData?.shoppingId, null, currentSku?.id?.toString(), periodName, if (BillingChannelFlags.isEnable) "googleplay" else null)
    }

    /**
     * The host is asked to reload SKUs before the base success handling runs.
     */
    override fun onPaySuccess() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
        super.onPaySuccess()
    }

    override fun onQueryFailed() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()
        // The listener is installed before setData, which is given 0 as the starting position.
        binding.skuLayout.setOnSelectSkuChanged { position, isUserClick ->
            currentSku = list.getOrNull(position)
            onBenefitsChanged(currentSku?.benefitList)
            updatePayButton(null, binding.btnPay)
            // INVISIBLE rather than GONE keeps tvBuyTips' height, so the scroll view height set in
            // initView stays correct.
            binding.tvBuyTips.visibility = if (currentSku?.skuType == 2) View.INVISIBLE else View.VISIBLE
            // Selection changes made by code are not tracked.
            if (isUserClick) {
                trackSkuClick()
            }
        }
        binding.skuLayout.setData(list, 0, R.drawable.advance_sku_bg)
    }

    override fun showContentView() {
        // Visibility is toggled on root while the host shows the matching state for page index 1.
        binding.root.visibility = View.VISIBLE
        (requireActivity() as MemberActivity).showContentView(1)
    }

    override fun showErrorView(err: Throwable?) {
        // INVISIBLE keeps the layout measured, so the sizing in initView still has heights to
        // read.
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showErrorView(1, err)
    }

    override fun showLoadingView() {
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showLoadingView(1)
    }

    override fun onSelectPayMethodResult() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    private fun initPrivacyAgreement() {
        // The Google channel shows policy links and restore; other channels show the checkbox
        // agreement that onPay checks.
        if (BillingChannelFlags.isEnable) {
            binding.privacyAgreementGroup.visibility = View.VISIBLE
            binding.agreementGroup.visibility = View.GONE
            binding.tvPrivacyPolicy.onLightClickListener {
                WebViewActivity.start(requireContext(), UrlInstance.PRIVACY_POLICY, getString(com.melremex.ai.module.res.R.string.privacy_policy))
            }
            binding.tvUserAgreement.onLightClickListener {
                WebViewActivity.start(requireContext(), UrlInstance.USER_AGREEMENT, getString(com.melremex.ai.module.res.R.string.user_agreement))
            }
            binding.tvRestore.onLightClickListener {
                showLoading()
                // The callback result is ignored; the success toast shows whenever restore calls
                // back.
                payModel.restore("skuV5") { _ ->
                    showToast(com.melremex.ai.module.res.R.string.restore_success)
                    hideLoading()
                }
            }
        } else {
            binding.privacyAgreementGroup.visibility = View.GONE
            binding.agreementGroup.visibility = View.VISIBLE
            // Tapping the text toggles the checkbox that onPay reads.
            binding.tvAgreement.setOnClickListener {
                binding.ckbAgreement.isChecked = !binding.ckbAgreement.isChecked
            }
            val mySpannableString = MySpannableString(requireContext(), getString(com.melremex.ai.module.res.R.string.accept_paid_service_agreement))
            // If setting up the pay_protocol link throws, the error is printed and the text is
            // still set, without the link.
            try {
                mySpannableString.first(getString(com.melremex.ai.module.res.R.string.pay_protocol)).onClick(binding.tvAgreement) {
                    WebViewActivity.start(requireContext(), UrlInstance.PAY_SERVICE_AGREEMENT, getString(com.melremex.ai.module.res.R.string.service_agreement))
                }.textColor(com.melremex.ai.module.res.R.color.brandActive)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvAgreement.text = mySpannableString
        }
    }

    /**
     * Only totalCredits updates the points counters, and they keep old values when it is absent. A
     * null list gives an empty description and an empty benefit grid.
     */
    private fun onBenefitsChanged(benefitsInfos: List<BenefitData>?) = with(binding.benefitsInfoLayout) {
        val infos = mutableListOf<String?>()
        val pointInfo = benefitsInfos?.firstOrNull { it.key == "totalCredits" }
        if (pointInfo != null) {
            tvPoints.text = pointInfo.valueI18n.getText()
            tvPointsUnit.text = pointInfo.unitI18n.getText()
            infos.add(pointInfo.descI18n.getText())
        }
        val benefitsVdoFreeLimit = benefitsInfos?.firstOrNull { it.key == "staggeredPeakFreeVideo" }
        benefitsVdoFreeLimit?.apply { infos.add(benefitsVdoFreeLimit.descI18n.getText()) }
        // Null or empty descriptions are dropped, so the description shows zero, one or two lines.
        tsDesc.setText(infos.filter { !it.isNullOrEmpty() }.filterNotNull())
        // Keys already shown above are left out. For example, [totalCredits,
        // staggeredPeakFreeVideo, x] leaves only x.
        benefitsLayout.setData(benefitsInfos?.filter { it.key != "totalCredits" && it.key != "staggeredPeakFreeVideo" } ?: emptyList(), R.drawable.ic16_benefits_02)
    }
}
