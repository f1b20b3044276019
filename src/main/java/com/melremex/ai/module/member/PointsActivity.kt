/*
 * Shows the account's credit balance and a list of credit packs, then passes the chosen pack to
 * the pay-method step of the purchase base class. initView sets up tracking data, listeners and
 * the balance. loadSku asks the pay model for credit packs under the SKU config key. onSkuLoaded
 * fills the list, and each selection in it sets currentSku and refreshes the pay button. The
 * loading, content and error views all go through one visibility helper.
 */
package com.melremex.ai.module.member

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.widget.DisableClickableButton
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.track.MemberTrackManager
import com.melremex.ai.module.member.widget.SkuListLayout
import com.ws.thirds.pay.common.PayTrackData

/**
 * Buy credits: the account's credits and the credit packs of the SKU config; the chosen pack is
 * paid on the payment-method page, as the membership is.
 */
@Route(path = "/module_member/points_activity")
class PointsActivity : BasePurchaseActivity() {
    private val skuLayout by lazy { findViewById<SkuListLayout>(R.id.skuLayout)!! }
    private val btnPay by lazy { findViewById<DisableClickableButton>(R.id.btnPay)!! }

    override fun initView() {
        // Set before anything else here so that the lookups below, and the lazy skuLayout and
        // btnPay, find their views.
        setContentView(R.layout.activity_points)
        super.initView()
        // Tracking data from the caller is kept if present, else a new one is made. It is always
        // marked as the credits page. A shopping id is generated only when none came in, so a flow
        // started elsewhere keeps its id.
        payTrackData = (intent.getSerializableExtra("ARG_ENTITY") as? PayTrackData ?: PayTrackData()).apply {
            buyPageType = "credits"
            if (shoppingId.isNullOrEmpty()) shoppingId = MemberTrackManager.generateShoppingId()
        }
        findViewById<View>(R.id.ivBack)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.btnErrorRetry)!!.onLightClickListener { retry() }
        btnPay.onLightClickListener { onPay() }
        // Called here and again on every selection change below, so the button follows currentSku.
        updatePayButton(btnPay = btnPay)
        // Updates the balance each time the account's user info changes while this page is alive;
        // missing VIP info shows 0 credits.
        getAccount().userInfoLiveData.observe(this) {
            findViewById<TextView>(R.id.tvCredits)!!.text = "${it.vipInfo?.totalCredits ?: 0} ${getString(R.string.member_credits_unit)}"
        }
    }

    override fun loadSku() = payModel.loadCredits(getSkuConfigKey())

    override fun onSkuLoaded(list: List<SkuDetailsData>) {
        showContentView()
        skuLayout.setOnSelectSkuChanged { index, _ ->
            currentSku = list.getOrNull(index)
            updatePayButton(btnPay = btnPay)
        }
        skuLayout.setData(list, bgRes = R.drawable.member_sku_bg)
    }

    override fun onPay() {
        // Hands the chosen pack to the shared pay-method step with skuBizType 1.
        onSelectPayMethod(skuBizType = 1)
    }

    override fun showLoadingView() = showState(loading = true, error = false)

    override fun showContentView() = showState(loading = false, error = false)

    override fun showErrorView(err: Throwable?) = showState(loading = false, error = true)

    private fun showState(loading: Boolean, error: Boolean) {
        if (loading) showLoading() else hideLoading()
        val errorVisibility = if (error) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tvError)!!.visibility = errorVisibility
        findViewById<View>(R.id.btnErrorRetry)!!.visibility = errorVisibility
        // INVISIBLE rather than GONE keeps the list's space in the layout while the error shows.
        skuLayout.visibility = if (error) View.INVISIBLE else View.VISIBLE
    }
}
