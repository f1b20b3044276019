/*
 * Runs the basic-tier membership purchase page. It lays out the SKU list, the benefits and the
 * agreement controls, then sends a pay click either to Google Play billing or to the pay-method
 * selection flow. Each SKU load result from payModel.skusLiveData reaches onSkuLoaded, whose
 * selection listener sets currentSku. currentSku is the shared state that onBenefitsChanged,
 * trackSkuClick, onPay, canPurchase and doGooglePay all read. BillingChannelFlags.isGooglePlay
 * decides both which agreement UI appears and which pay branch runs, and loading, content and
 * error states are forwarded to the host, which most overrides hard-cast to MemberActivity.
 */
package com.melremex.ai.module.member

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.BenefitData
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.track.adjust.AdjustEventEnum
import com.melremex.ai.module.common.track.adjust.AdjustHelper
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.member.databinding.FragmentBasicVipBinding
import com.melremex.ai.module.member.dialog.PayAgreementDialog
import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.track.MemberTrackManager
import com.melremex.ai.module.member.viewmodel.MemberViewModel
import com.melremex.ai.module.res.R as ResR
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData

class BasicVipFragment : BasePurchaseFragment() {

    /**
     * The provider is handed to the base class as viewProvider while the fragment is being
     * constructed, before any lifecycle callback runs, and binding below delegates to this same
     * provider.
     */
    private val bindingProvider = ViewBindingProvider(FragmentBasicVipBinding::class.java).also {
        viewProvider = it
    }
    private val binding: FragmentBasicVipBinding by bindingProvider

    /**
     * Activity-scoped, so it is the same instance other fragments of the host activity get. It
     * supplies upgrade lookup, purchase checks and current subscription info.
     */
    private val memberViewModel: MemberViewModel by activityViewModels()

    override fun initView() {
        with(binding) {
            super.initView()
            // Null when the argument is missing or of another type, which is why every tracking
            // call below reads payTrackData with safe calls.
            payTrackData = arguments?.getSerializable("ARG_ENTITY") as? PayTrackData

            // Swaps the star icon and points colours to the basic-tier palette before any SKU data
            // arrives.
            benefitsInfoLayout.ivStar1.setImageResource(R.drawable.ic16_basic_star)
            benefitsInfoLayout.tvPoints.setTextColor(ContextCompat.getColor(requireContext(), ResR.color.vip01))
            benefitsInfoLayout.tvPointsUnit.setTextColor(ContextCompat.getColor(requireContext(), ResR.color.vip01))

            // 根据参考视图高度减去购买提示高度，限制SKU列表区域
            tvBuyTips.doOnLayout {
                // Runs after tvBuyTips has been measured, so both heights are real. For example, a
                // reference view of 600px and tips of 48px cap the SKU scroll area at 552px.
                val refHeight = binding.heightRefView.getHeight()
                val tvBuyTipsHeight = binding.tvBuyTips.getHeight()
                val params = skuScrollView.getLayoutParams() as ConstraintLayout.LayoutParams
                params.height = refHeight - tvBuyTipsHeight
                skuScrollView.layoutParams = params
            }

            btnPay.onLightClickListener {
                onPay()
            }
            // Sets the button's starting state while currentSku is still unset, and it is
            // refreshed again on every SKU selection.
            updatePayButton(btnPay = btnPay)

            initPrivacyAgreement()
        }
    }

    override fun initObserve() {
        super.initObserve()

        // Each load result either swaps the page to the error state or rebuilds the SKU list, and
        // the fragment's lifecycle scopes the observation.
        payModel.skusLiveData.observe(this) { result ->
            when (result) {
                is LoadSkuResult.Failure -> {
                    showErrorView(result.throwable)
                }
                is LoadSkuResult.Success -> {
                    onSkuLoaded(result.skus)
                }
            }
        }
    }

    private fun initPrivacyAgreement() {
        // Google Play shows policy links and a restore action with no checkbox, while other
        // channels show a checkbox that onPay requires before paying.
        if (BillingChannelFlags.isGooglePlay) {
            with(binding) {
                privacyAgreementGroup.setVisibility(View.VISIBLE)
                agreementGroup.setVisibility(View.GONE)

                tvPrivacyPolicy.onLightClickListener {
                    WebViewActivity.start(
                        requireContext(),
                        UrlInstance.PRIVACY_POLICY,
                        getString(ResR.string.privacy_policy)
                    )
                }
                tvUserAgreement.onLightClickListener {
                    WebViewActivity.start(
                        requireContext(),
                        UrlInstance.USER_AGREEMENT,
                        getString(ResR.string.user_agreement)
                    )
                }
                tvRestore.onLightClickListener {
                    showLoading()
                    // Loading stays on screen until this callback runs, and the callback both
                    // shows the success toast and hides loading.
                    payModel.restore("skuV5") {
                        showToast(ResR.string.restore_success)
                        hideLoading()
                    }
                }
            }
        } else {
            with(binding) {
                privacyAgreementGroup.setVisibility(View.GONE)
                agreementGroup.setVisibility(View.VISIBLE)

                // Tapping the sentence toggles the checkbox, so the text works as a larger hit
                // area.
                tvAgreement.setOnClickListener {
                    ckbAgreement.setChecked(!binding.ckbAgreement.isChecked())
                }
                // Only the first occurrence of the pay-protocol phrase inside the agreement
                // sentence becomes a coloured link. Any exception while building the span is
                // printed and the text is still set.
                tvAgreement.setText(MySpannableString(requireContext(), getString(ResR.string.accept_paid_service_agreement)).apply {
                    try {
                        first(getString(ResR.string.pay_protocol))
                            .onClick(tvAgreement) {
                                WebViewActivity.start(
                                    requireContext(),
                                    UrlInstance.PAY_SERVICE_AGREEMENT,
                                    getString(ResR.string.service_agreement)
                                )
                            }
                            .textColor(ResR.color.brandActive)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        }
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()
        // Maps the selected index back into the loaded list, where an out-of-range index yields
        // null and clears the benefits shown. The listener is registered before setData so that
        // any selection setData raises reaches it.
        binding.skuLayout.setOnSelectSkuChanged { index, selected ->
            currentSku = list.getOrNull(index)
            onBenefitsChanged(currentSku?.benefitList)
            updatePayButton(btnPay = binding.btnPay)
            // INVISIBLE rather than GONE keeps the tips' space, so the scroll height fixed in
            // initView stays correct.
            binding.tvBuyTips.visibility =
                if (currentSku?.skuType == 2) View.INVISIBLE else View.VISIBLE

            // Only selections are tracked and deselection events are not.
            if (selected) {
                trackSkuClick()
            }
        }
        binding.skuLayout.setData(list, bgRes = R.drawable.basic_sku_bg)
    }

    private fun onBenefitsChanged(benefits: List<BenefitData>?) {
        // 设置积分信息
        with(binding.benefitsInfoLayout) {
            // The headline lines come from at most two keyed benefits, and empty or missing
            // descriptions are dropped. The totalCredits branch also fills the points number and
            // unit as a side effect, so when that key is absent both keep their previous values.
            tsDesc.setText(
                arrayOf(
                    benefits?.firstOrNull { it.key == "totalCredits" }?.let {
                        tvPoints.setText(it.valueI18n.getText())
                        tvPointsUnit.setText(it.unitI18n.getText())
                        it.descI18n.getText()
                    },
                    benefits?.firstOrNull { it.key == "staggeredPeakFreeVideo" }?.let {
                        it.descI18n.getText()
                    }
                )
                    .filter { !it.isNullOrEmpty() }
                    .filterNotNull()
            )
            // Every other benefit goes to the list, with null input giving an empty list. For
            // example, [totalCredits, staggeredPeakFreeVideo, X] shows two headline lines and a
            // list of only X.
            benefitsLayout.setData(benefits?.filter {
                it.key != "totalCredits" && it.key != "staggeredPeakFreeVideo" } ?: emptyList(), R.drawable.ic16_benefits_01)
        }
    }

    private fun trackSkuClick() {
        // skuType 2 is checked first, so a skuType 2 SKU reports "month" even if its periodType is
        // 4. Otherwise periodType 4 gives "yearly" and anything else "monthly".
        val skuType = if (currentSku?.skuType == 2) {
            "month"
        } else if (currentSku?.periodType == 4) {
            "yearly"
        } else {
            "monthly"
        }
        MemberTrackManager.trackInAppBuyClick(
            codeType = payTrackData?.codeType,
            skuType = "membership",
            shoppingId = payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = skuType,
            paymentType = if (BillingChannelFlags.isGooglePlay) "googleplay" else null
        )
    }

    internal override fun loadSku(refreshCache: Boolean) {
        // Loads this page's SKUs for the "basic" level, and refreshCache passes through from the
        // caller.
        payModel.loadSku(skuConfigKey, vipLevel, true, refreshCache, memberViewModel)
    }

    /**
     * The safe cast makes this a no-op under any other host, unlike the hard casts below.
     */
    override fun cancelAllPayJob() {
        (requireActivity() as? MemberActivity)?.cancelAllPayJob()
    }

    /**
     * A failed query, a successful payment and a chosen pay method all ask the host to reload the
     * SKU lists.
     */
    override fun onQueryFailed() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    override fun onPaySuccess() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
        // The host refresh is requested before the base success handling runs.
        super.onPaySuccess()
    }

    override fun onSelectPayMethodResult() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    override fun showContentView() {
        // The fragment root is shown or hidden in step with the host's state, and INVISIBLE keeps
        // its layout intact while loading or on error.
        binding.root.visibility = View.VISIBLE
        (requireActivity() as MemberActivity).showContentView(0)
    }

    override fun showLoadingView() {
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showLoadingView(0)
    }

    override fun showErrorView(err: Throwable?) {
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showErrorView(0, err)
    }

    /**
     * Passed to payModel.loadSku to select this tier's SKUs.
     */
    override val vipLevel: String = "basic"

    override fun onPay() {
        // The "subscribe" click is tracked before any check, so it is recorded even when the
        // method then returns without paying.
        MemberTrackManager.trackInAppBuyClick(
            codeType = payTrackData?.codeType,
            skuType = "membership",
            shoppingId = payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = "subscribe",
            paymentType = if (BillingChannelFlags.isGooglePlay) "googleplay" else null
        )

        // The Google Play path silently returns unless the SKU has product details and a non-empty
        // skuId, plus an offer token when skuType is 1.
        if (BillingChannelFlags.isGooglePlay) {
            val skuDetails =
                currentSku?.productsDetails?.firstOrNull() ?: return
            val productId = currentSku!!.skuId

            if (productId.isNullOrEmpty()) {
                return
            } else if (currentSku!!.skuType == 1 &&
                skuDetails.offerToken.isNullOrEmpty()
            ) {
                return
            }

            // The Adjust event fires only once all the checks above have passed.
            AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)

            // Non-subscription products pay directly with no upgrade lookup, and subscriptions
            // first ask for an old SKU to upgrade from.
            if (currentSku!!.isSubProduct().not()) {
                doGooglePay(null)
            } else {
                showLoading()
                memberViewModel.getUpgradeSku(requireContext()) { upgradeSku, hasApproach ->
                    hideLoading()

                    // The confirmation dialog appears only when no upgrade SKU came back,
                    // hasApproach is true and the account is already VIP. Confirming then pays
                    // with an empty upgrade list.
                    if (upgradeSku.isNullOrEmpty() && hasApproach && account.isVIP()) {
                        CommonDialog.create(
                            requireActivity(),
                            getString(ResR.string.ps_prompt),
                            getString(ResR.string.continue_use),
                            getString(ResR.string.cancel),
                            getString(ResR.string.cross_platform_buy_tips)
                        ).apply {
                            setOnYesClickListener {
                                dismiss()
                                doGooglePay(upgradeSku)
                            }
                            setOnNoClickListener {
                                dismiss()
                            }
                        }.show()
                    } else {
                        doGooglePay(upgradeSku)
                    }
                }
            }
        } else if (currentSku == null) {
            return
        } else if (binding.ckbAgreement.isChecked.not()) {
            PayAgreementDialog().apply {
                setOnAgreeClick {
                    MemberTrackManager.trackInAppBuyClick(
                        codeType = payTrackData?.codeType,
                        skuType = "membership",
                        shoppingId = payTrackData?.shoppingId,
                        planSkuId = currentSku?.id?.toString(),
                        buttonName = "agree_and_subscribe",
                        paymentType = if (BillingChannelFlags.isGooglePlay) "googleplay" else null
                    )

                    // Agreeing ticks the box, so the next pay click skips the dialog.
                    binding.ckbAgreement.setChecked(true)
                    if (canPurchase()) {
                        onSelectPayMethod()
                    }
                }
            }.show(childFragmentManager, "PayAgreementDialog")
        } else {
            if (canPurchase()) {
                onSelectPayMethod()
            }
        }
    }

    /**
     * The caller must ensure currentSku is non-null, which onPay does by checking for null
     * earlier. A subscription that memberViewModel reports as already purchased triggers
     * onRepeatPurchase and blocks the purchase.
     */
    private fun canPurchase(): Boolean {
        if (currentSku!!.isSubProduct()) {
            if (memberViewModel.isPurchased(currentSku!!.id)) {
                onRepeatPurchase()
                return false
            }
        }
        return true
    }

    private fun doGooglePay(upgradeSku: String?) {
        // Collects the first product id of every skuType 2 SKU from the latest successful load,
        // and this is null when the last result was a failure. For example, SKUs [A type 2 with
        // p1, B type 1, C type 2 without details] give {p1}.
        val baseProductIds = (payModel.skusLiveData.value as? LoadSkuResult.Success)?.skus
            ?.filter { it.skuType == 2 }
            ?.map { it.productsDetails?.firstOrNull()?.productId }
            ?.mapNotNull { it }
            ?.toSet()
        // skuId is force-unwrapped on the strength of onPay's non-empty check. The upgrade SKU
        // becomes a one-element array, or an empty one when absent.
        val jsonStr = Gson().toJson(
            PayData(
                type = currentSku!!.id,
                skuId = currentSku!!.skuId!!,
                offerToken = currentSku?.productsDetails?.firstOrNull()?.offerToken,
                accountId = getAccountId(currentSku?.adjustId),
                profileId = getProfileId(currentSku?.adjustId),
                skuType = currentSku!!.skuType,
                subSkus = baseProductIds,
                upgradeOldSkus = if (upgradeSku.isNullOrEmpty()) emptyArray() else
                    arrayOf(upgradeSku),
                adjustToken = currentSku?.adjustId,
                payTrackData = payTrackData
            )
        )

        // Falls back to skuType 1 when no SKU is set, and passes the last current subscription
        // entry whose status is 3, or null if there is none.
        startPay(
            "googleplay",
            currentSku?.skuType ?: 1,
            jsonStr,
            memberViewModel.vipBuyInfoLiveData.value
                ?.currentSubList?.findLast { it.status == 3 }
        )
    }

}
