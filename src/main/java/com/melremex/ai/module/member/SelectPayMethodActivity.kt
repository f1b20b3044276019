/*
 * Reads the chosen SKU and its tracking data from the launching intent and shows the SKU's title
 * and price. On pay, it builds a payment request for the selected channel. The request is
 * serialized to JSON and passed, with the channel and SKU type, to the base class's startPay.
 */
package com.melremex.ai.module.member

import android.widget.RadioButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.DisableClickableButton
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData

/**
 * Pays the SKU a purchase page chose (`ARG_SKU`, entered as `ARG_ENTITY`) through the payment
 * channel picked here; a paid purchase ends with RESULT_OK once its benefits arrived.
 */
@Route(path = "/module_member/select_pay_method_activity")
class SelectPayMethodActivity : BasePurchaseActivity() {

    override fun initView() {
        setContentView(R.layout.activity_select_pay_method)
        super.initView()
        // Either extra may be absent or of another type; the as? casts then leave null instead of
        // throwing.
        currentSku = intent.getSerializableExtra("ARG_SKU") as? SkuDetailsData
        payTrackData = intent.getSerializableExtra("ARG_ENTITY") as? PayTrackData
        // A missing title or price is dropped, so one value shows alone and neither gives an empty
        // label.
        findViewById<TextView>(R.id.tvSku)!!.text = listOfNotNull(currentSku?.title, currentSku?.price).joinToString("  ")
        findViewById<android.view.View>(R.id.ivBack)!!.setOnClickListener { finish() }
        findViewById<DisableClickableButton>(R.id.btnPay)!!.onLightClickListener { onPay() }
    }

    override fun onPay() {
        // Without a SKU from the intent, tapping pay does nothing.
        val sku = currentSku ?: return
        // Pays through WeChat only when its radio button is checked; any other state, including
        // none checked, uses Alipay.
        val channel = if (findViewById<RadioButton>(R.id.rbWechat)!!.isChecked) "wechat" else "alipay"
        // Both the account and profile ids are derived from the SKU's adjustId, and a null skuId
        // is sent as an empty string.
        val payData = PayData(
            type = sku.id,
            skuId = sku.skuId.orEmpty(),
            offerToken = null,
            accountId = getAccountId(sku.adjustId),
            profileId = getProfileId(sku.adjustId),
            skuType = sku.skuType,
            subSkus = null,
            upgradeOldSkus = emptyArray(),
            adjustToken = sku.adjustId,
            payTrackData = payTrackData
        )
        startPay(channel, sku.skuType, Gson().toJson(payData))
    }
}
