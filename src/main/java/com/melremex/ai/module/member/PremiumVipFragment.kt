/*
 * Shows the premium membership plans, their benefits and a pay button, and starts a purchase
 * through either Google Play or another billing channel. Plan results come from
 * payModel.skusLiveData into onSkuLoaded. The plan list's selection callback then sets currentSku
 * and updates the benefits, the button, the tips and the tracking. onPay reads currentSku and
 * either checks it and calls doGooglePay, which sends a JSON PayData to startPay, or asks for
 * agreement before onSelectPayMethod. Loading, error and content states are passed to the host
 * with page index 2, and most of these calls hard-cast the host to MemberActivity.
 */
package com.melremex.ai.module.member

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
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
import com.melremex.ai.module.member.databinding.FragmentPremiumVipBinding
import com.melremex.ai.module.member.dialog.PayAgreementDialog
import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.track.MemberTrackManager
import com.melremex.ai.module.member.viewmodel.MemberViewModel
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData

class PremiumVipFragment : BasePurchaseFragment() {

    /**
     * Passed as the level argument to payModel.loadSku in loadSku.
     */
    override val vipLevel: String
        get() = "premium"

    /**
     * Creating the delegate also registers it through setViewProvider, so the base class gets the
     * view from this binding.
     */
    private val binding by ViewBindingProvider(FragmentPremiumVipBinding::class.java).also { setViewProvider(it) }

    /**
     * Scoped to the activity, so this view model is shared with the host and with any other
     * fragment that uses it.
     */
    private val memberViewModel by activityViewModels<MemberViewModel>()

    override fun initView() {
        super.initView()
        // A missing or wrongly typed argument leaves payTrackData null, and every tracking call
        // then sends null codeType and shoppingId.
        payTrackData = arguments?.getSerializable("ARG_ENTITY") as? PayTrackData
        binding.benefitsInfoLayout.ivStar1.setImageResource(R.drawable.ic16_pro_star)
        binding.benefitsInfoLayout.ivStar2.setImageResource(R.drawable.ic16_pro_star)
        binding.benefitsInfoLayout.ivStar3.setImageResource(R.drawable.ic16_pro_star)
        binding.benefitsInfoLayout.tvPoints.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.vip03))
        binding.benefitsInfoLayout.tvPointsUnit.setTextColor(ContextCompat.getColor(requireContext(), com.melremex.ai.module.res.R.color.vip03))

        // Needs measured heights, so it only works after layout. For example, with heightRefView
        // at 600 px and tvBuyTips at 80 px, the plan scroll view gets 520 px.
        fun adjustScrollViewConstraint() {
            val heightReserved = binding.heightRefView.height
            val heightTips = binding.tvBuyTips.height
            binding.skuScrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = heightReserved - heightTips
            }
        }

        // 计算高度后，设置 sv_sku 的高度为总高度减去 tips的高度，因为 tips 会随着文字数量增加而变化
        if (binding.tvBuyTips.isLaidOut && !binding.tvBuyTips.isLayoutRequested) {
           adjustScrollViewConstraint()
        } else {
            // The listener removes itself on its first call, so the height is set once and later
            // size changes of tvBuyTips do not resize the scroll view.
            binding.tvBuyTips.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    adjustScrollViewConstraint()
                }
            })
        }

        binding.btnPay.onLightClickListener { onPay() }
        // Sets the button once at start. The selection callback in onSkuLoaded calls it again each
        // time the chosen plan changes.
        updatePayButton(btnPay = binding.btnPay)

        initPrivacyAgreement()
    }

    private fun initPrivacyAgreement(){
        // Google Play shows policy links and a restore action instead of the agreement checkbox.
        // The return skips the checkbox setup below.
        if (BillingChannelFlags.isGooglePlay) {
            binding.privacyAgreementGroup.visibility = View.VISIBLE
            binding.agreementGroup.visibility = View.GONE
            binding.tvPrivacyPolicy.onLightClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.PRIVACY_POLICY,
                    getString(com.melremex.ai.module.res.R.string.privacy_policy)
                )
            }
            binding.tvUserAgreement.onLightClickListener {
                WebViewActivity.start(
                    requireContext(),
                    UrlInstance.USER_AGREEMENT,
                    getString(com.melremex.ai.module.res.R.string.user_agreement)
                )
            }
            binding.tvRestore.onLightClickListener {
                showLoading()
                // The callback shows the success toast and hides the loading indicator shown just
                // before.
                payModel.restore("skuV5") {
                    showToast(com.melremex.ai.module.res.R.string.restore_success)
                    hideLoading()
                }
            }
            return
        }
        binding.privacyAgreementGroup.visibility = View.GONE
        binding.agreementGroup.visibility = View.VISIBLE

        // Tapping the agreement text toggles the checkbox, so the whole line acts as its label.
        binding.tvAgreement.setOnClickListener {
            binding.ckbAgreement.isChecked = !binding.ckbAgreement.isChecked
        }
        val agreementText = getString(com.melremex.ai.module.res.R.string.accept_paid_service_agreement)
        val ss = MySpannableString(requireContext(), agreementText)
        // If building the link span throws, the error is printed and the text is still assigned
        // below, without the link.
        try {
            ss.first(getString(com.melremex.ai.module.res.R.string.pay_protocol))
                .onClick(binding.tvAgreement) {
                    WebViewActivity.start(requireContext(), UrlInstance.PAY_SERVICE_AGREEMENT, getString(com.melremex.ai.module.res.R.string.service_agreement))
                }
                .textColor(com.melremex.ai.module.res.R.color.brandActive)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvAgreement.text = ss
    }

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()
        // getOrNull makes an out-of-range index set currentSku to null rather than throw. A click
        // is tracked only when isPositive is true.
        binding.skuLayout.setOnSelectSkuChanged { index, isPositive ->
            currentSku = list.getOrNull(index)
            onBenefitsChanged(currentSku?.benefitList)

            updatePayButton(btnPay = binding.btnPay)

            // INVISIBLE keeps the tips' space in the layout, so the scroll view height set from
            // tvBuyTips still fits when a type-2 plan hides them.
            binding.tvBuyTips.visibility = if (currentSku?.skuType == 2) View.INVISIBLE else View.VISIBLE

            if (isPositive) {
                trackSkuClick()
            }
        }
        binding.skuLayout.setData(list, bgRes = R.drawable.pro_sku_bg)
    }

    /**
     * The "totalCredits" and "staggeredPeakFreeVideo" entries feed the description switcher, and
     * "totalCredits" also fills the points value and unit. All other entries go to benefitsLayout.
     * For example, [totalCredits, staggeredPeakFreeVideo, X] gives two descriptions and one listed
     * benefit, X. Null or empty descriptions are dropped. If "totalCredits" is absent, the points
     * text keeps its earlier value.
     */
    private fun onBenefitsChanged(benefits: List<BenefitData>?) {
        binding.benefitsInfoLayout.apply {
            tsDesc.setText(
                listOf(
                    benefits?.firstOrNull { it.key == "totalCredits" }?.let {
                        tvPoints.text = it.valueI18n.getText()
                        tvPointsUnit.text = it.unitI18n.getText()
                        it.descI18n.getText()
                    },
                    benefits?.firstOrNull { it.key == "staggeredPeakFreeVideo" }?.descI18n?.getText()
                ).filter { !it.isNullOrEmpty() }.filterNotNull())

            benefitsLayout.setData(
                benefits?.filter {
                    it.key != "totalCredits" && it.key != "staggeredPeakFreeVideo"
                } ?: listOf(), R.drawable.ic16_benefits_03)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // A failure shows the error page and a success builds the plan list. The fragment itself
        // is the lifecycle owner here.
        payModel.skusLiveData.observe(this) { result ->
            when (result) {
                is LoadSkuResult.Failure -> showErrorView(result.throwable)
                is LoadSkuResult.Success -> onSkuLoaded(result.skus)
            }
        }
    }

    /**
     * Uses a safe cast, so this is a no-op under another host, while the state methods below throw
     * a ClassCastException in that case.
     */
    override fun cancelAllPayJob() {
        (requireActivity() as? MemberActivity)?.cancelAllPayJob()
    }

    override fun showLoadingView() {
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showLoadingView(2)
    }

    override fun showErrorView(err: Throwable?){
        binding.root.visibility = View.INVISIBLE
        (requireActivity() as MemberActivity).showErrorView(2, err)
    }

    override fun showContentView() {
        binding.root.visibility = View.VISIBLE
        (requireActivity() as MemberActivity).showContentView(2)
    }

    /**
     * Forwards refreshCache and a fixed false flag, along with the shared memberViewModel.
     */
    override fun loadSku(refreshCache: Boolean) {
        payModel.loadSku(skuConfigKey, vipLevel, false, refreshCache, memberViewModel)
    }

    override fun onQueryFailed() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    override fun onSelectPayMethodResult() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
    }

    /**
     * Asks the host to refresh its plan list before the base class's success handling runs.
     */
    override fun onPaySuccess() {
        (requireActivity() as MemberActivity).notifyRefreshSkuList()
        super.onPaySuccess()
    }

    /**
     * skuType 2 maps to "month", then periodType 4 to "yearly", and anything else to "monthly". A
     * skuType 2 plan with periodType 4 still tracks as "month", because that check comes first.
     */
    private fun trackSkuClick() {
        val period = when {
            currentSku?.skuType == 2 -> {
                "month"
            }
            currentSku?.periodType == 4 -> {
                "yearly"
            }
            else -> {
                "monthly"
            }
        }

        MemberTrackManager.trackInAppBuyClick(
            codeType = payTrackData?.codeType,
            skuType = "membership",
            shoppingId = payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = period,
            paymentType = if (BillingChannelFlags.isGooglePlay) {
                "googleplay"
            } else {
                null
            }
        )
    }

    /**
     * Sends the "subscribe" click before any check, so it is tracked even when the purchase goes
     * no further.
     */
    override fun onPay() {
        MemberTrackManager.trackInAppBuyClick(
            codeType = payTrackData?.codeType,
            skuType = "membership",
            shoppingId = payTrackData?.shoppingId,
            planSkuId = currentSku?.id?.toString(),
            buttonName = "subscribe",
            paymentType = if (BillingChannelFlags.isGooglePlay) {
                "googleplay"
            } else {
                null
            }
        )

        if(BillingChannelFlags.isGooglePlay){
           // Only the first product detail is used. With no details, or with currentSku null, the
           // tap does nothing more.
           currentSku?.productsDetails?.firstOrNull()?.let { productDetail ->
               val skuId = currentSku?.skuId
               // This return leaves onPay itself, because let is inline, and shows nothing to the
               // user.
               if (skuId.isNullOrEmpty()) return
               // skuType 1 plans also need an offer token before payment can start.
               if (currentSku?.skuType == 1) {
                   val offerToken = productDetail.offerToken
                   if (offerToken.isNullOrEmpty()) return
               }

               AdjustHelper.trackClickEvent(AdjustEventEnum.CLICK_SUBSCRIBE)
               // A plan that is not a sub product goes straight to payment with nothing to
               // upgrade.
               if (!currentSku!!.isSubProduct()) {
                   doGooglePay(null)
               } else {
                   showLoading()
                   // This call is asynchronous, so loading stays visible until the callback. The
                   // confirmation dialog appears only when there is no old plan to upgrade,
                   // oldRenew is true and the account is VIP.
                   memberViewModel.getUpgradeSku(requireContext()) { upgradeOldSku, oldRenew ->
                       hideLoading()
                       if (upgradeOldSku.isNullOrEmpty() && oldRenew && (getAccount().isVIP())) {
                           CommonDialog.create(
                               requireActivity(),
                               title = getString(com.melremex.ai.module.res.R.string.ps_prompt),
                               yesText = getString(com.melremex.ai.module.res.R.string.continue_use),
                               noText = getString(com.melremex.ai.module.res.R.string.cancel),
                               content = getString(com.melremex.ai.module.res.R.string.cross_platform_buy_tips),
                           ).apply {
                               setOnYesClickListener {
                                   dismiss()
                                   // upgradeOldSku is null or empty on this path, so doGooglePay
                                   // sends an empty upgrade array.
                                   doGooglePay(upgradeOldSku)
                               }
                               setOnNoClickListener { dismiss() }
                           }.show()
                       } else {
                           doGooglePay(upgradeOldSku)
                       }
                   }
               }
           }
        }else{
            // Outside Google Play, the checkbox must be ticked. Otherwise the dialog's agree
            // action ticks it, tracks "agree_and_subscribe" and then continues with the same
            // purchase check.
            currentSku?.let {
                if (!binding.ckbAgreement.isChecked) {
                    val dialog = PayAgreementDialog()
                    dialog.setOnAgreeClick {
                        MemberTrackManager.trackInAppBuyClick(
                            codeType = payTrackData?.codeType,
                            skuType = "membership",
                            shoppingId = payTrackData?.shoppingId,
                            planSkuId = currentSku?.id?.toString(),
                            buttonName = "agree_and_subscribe",
                            paymentType = if (BillingChannelFlags.isGooglePlay) {
                                "googleplay"
                            } else {
                                null
                            }
                        )
                        binding.ckbAgreement.isChecked = true
                        if(canPurchase()){
                            onSelectPayMethod()
                        }
                    }
                    dialog.show(childFragmentManager, "PayAgreementDialog")
                    // Stops here so that payment waits for the dialog's agree action.
                    return
                }

                if(canPurchase()){
                    onSelectPayMethod()
                }
            }
        }
    }

    /**
     * currentSku must be non-null, or the !! throws. A sub product already recorded as purchased
     * calls onRepeatPurchase and blocks the purchase.
     */
    private fun canPurchase(): Boolean {
        if (currentSku!!.isSubProduct()&& memberViewModel.isPurchased(currentSku!!.id)) {
            onRepeatPurchase()
            return false
        }
        return true
    }

    /**
     * Needs a non-null currentSku and skuId because of the !!; onPay checks the skuId first. The
     * set of ids is null when the last plan result was a failure or nothing has loaded yet.
     */
    private fun doGooglePay(upgradeOldSkus: String?) {
        // product ids of all loaded skus of type 2
        val asynSkus = payModel.skusLiveData.value.let {
            (it as? LoadSkuResult.Success)?.skus
                ?.filter { sku -> sku.skuType == 2 }
                ?.mapNotNull { sku -> sku.productsDetails?.firstOrNull()?.productId }
                ?.toSet()
        }

        // Sends PayData as a JSON string, with skuType 1 as the fallback. currentSkuInfo is the
        // last current subscription whose status is 3, or null.
        startPay(
            paymentMethod = "googleplay",
            skuType = currentSku?.skuType ?: 1,
            payloads = Gson().toJson(
                PayData(
                    type = currentSku!!.id,
                    skuId = currentSku!!.skuId!!,
                    // 仅订阅类型商品需要提供offerToken
                    offerToken = currentSku?.productsDetails?.firstOrNull()?.offerToken,
                    accountId = getAccountId(currentSku?.adjustId),
                    profileId = getProfileId(currentSku?.adjustId),
                    skuType = currentSku!!.skuType,
                    subSkus = asynSkus,
                    upgradeOldSkus = if (upgradeOldSkus.isNullOrEmpty()) arrayOf() else arrayOf(upgradeOldSkus),
                    adjustToken = currentSku?.adjustId,
                    payTrackData = payTrackData
                )
            ),
            currentSkuInfo = memberViewModel.vipBuyInfoLiveData.value?.currentSubList?.lastOrNull { it.status == 3 }
        )
    }

}
