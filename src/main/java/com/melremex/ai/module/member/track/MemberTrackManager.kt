package com.melremex.ai.module.member.track

import android.os.SystemClock
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams

/**
 * 会员模块数据埋点
 */
object MemberTrackManager {
    /**
     * 生成购买唯一id，用于跟踪订阅支付过程
     */
    fun generateShoppingId(): String {
        // Gives epoch milliseconds, an underscore and a random number from the inclusive range
        // 100000..999999, so the suffix always has six digits, e.g. "1712345678901_482913". Ids
        // made in the same millisecond differ only by that suffix.
        return "${System.currentTimeMillis()}_${(100000..999999).random()}"
    }

    /**
     * 点击支付 app_click_to_pay
     *
     * @param shoppingId 购买的唯一id, 用于跟踪订阅支付过程
     * @param abTesting ab分组信息
     * @param planSkuId 产品ID
     * @param paymentType 支付方式
     * @param buyType 付费类型
     */
    fun trackAppClickToPay(
        buyType: String? = null,
        shoppingId: String?,
        abTesting: String? = null,
        planSkuId: String,
        paymentType: String
    ) {
        // Pass the shoppingId from generateShoppingId() here and to the later purchase events so
        // one payment flow can be followed across them.
        TrackQTManager.track(
            "app_click_to_pay",
            trackParams("buy_type", buyType)
                .putNotNull("shopping_id", shoppingId)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("plan_sku_id", planSkuId)
                .putNotNull("payment_type", paymentType)
                .putNotNull("buy_type", "android")
        )
    }

    /**
     * 会员购买页打开 app_pay_page_display
     *
     * @param shoppingId 购买的唯一id, 用于跟踪订阅支付过程
     * @param abTesting AB分组
     * @param planSkuId 必传，产品ID
     * @param skuType 产品类型
     */
    fun trackAppPayPageDisplay(
        skuType: String? = null, shoppingId: String?, abTesting: String? = null, planSkuId: String
    ) {
        // Every event in this object ends with buy_type set to the constant "android". planSkuId
        // is the only non-null parameter here.
        TrackQTManager.track(
            "app_pay_page_display", trackParams("sku_type", skuType)
                .putNotNull("shopping_id", shoppingId)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("plan_sku_id", planSkuId)
                .putNotNull("buy_type", "android")
        )
    }


    /**
     *  在APP内发起订阅付费点击 in_app_buy_click
     *
     * @param codeType 用户唯一 ID
     * @param skuType 产品类型
     * @param abTesting ab标签
     * @param buttonName 按钮名称
     * @param paymentType 被调起的内支付方式
     * @param shoppingId 购买的唯一id
     * @param planSkuId 支付产品的id
     *
     */
    fun trackInAppBuyClick(
        codeType: String?,
        skuType: String?,
        shoppingId: String?,
        abTesting: String? = null,
        planSkuId: String? = null,
        buttonName: String,
        paymentType: String?,
    ) {
        // buttonName is the only non-null parameter. The remaining values, including planSkuId,
        // may be null.
        TrackQTManager.track(
            "in_app_buy_click",
            trackParams("code_type", codeType)
                .putNotNull("shopping_id", shoppingId)
                .putNotNull("sku_type", skuType)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("plan_sku_id", planSkuId)
                .putNotNull("button_name", buttonName)
                .putNotNull("payment_type", paymentType)
                .putNotNull("buy_type", "android")
        )
    }

    /**
     * 弹出app内购买窗口曝光事件 in_app_buy_display
     *
     * @param codeType 用户唯一 ID
     * @param skuType 必传，产品类型
     * @param abTesting ab标签
     * @param shoppingId 购买的唯一id
     */
    fun trackInAppBuyDisplay(
        codeType: String?,
        skuType: String,
        shoppingId: String?,
        abTesting: String? = null
    ) {
        // skuType is required here, while codeType, shoppingId and abTesting may be null.
        TrackQTManager.track(
            "in_app_buy_display",
            trackParams("code_type", codeType)
                .putNotNull("shopping_id", shoppingId)
                .putNotNull("sku_type", skuType)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("buy_type", "android")
        )
    }

    /**
     * 产品购买loading完成 in_app_buy_loading_down
     * @param codeType 用户唯一 ID
     * @param skuType 必传，产品类型
     * @param abTesting ab标签
     * @param shoppingId 购买的唯一id
     * @param status 完成状态
     * @param startLoadingTime loading开始时间（SystemClock.elapsedRealtime）
     * @param failReason 失败原因
     */
    fun trackInAppBuyLoadingDone(
        codeType: String?,
        skuType: String,
        shoppingId: String?,
        abTesting: String? = null,
        startLoadingTime: Long,
        status: String,
        failReason: String? = null
    ) {
        // Loading time in ms is the current SystemClock.elapsedRealtime() minus startLoadingTime,
        // so the start must come from the same clock. With a System.currentTimeMillis() start the
        // result is a large negative number. Example: start 5000, now 7300 gives 2300.
        TrackQTManager.track(
            "in_app_buy_loading_down",
            trackParams("loading", SystemClock.elapsedRealtime() - startLoadingTime)
                .putNotNull("code_type", codeType)
                .putNotNull("status", status)
                .putNotNull("fail_reason", failReason)
                .putNotNull("shopping_id", shoppingId)
                .putNotNull("sku_type", skuType)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("buy_type", "android")
        )
    }

    /**
     * purchase_failed
     * @param codeType 用户唯一 ID
     * @param skuType 产品类型
     * @param abTesting ab标签
     * @param shoppingId 购买的唯一id
     * @param planSkuId 购买的商品sku Id
     * @param paymentType 支付类型
     * @param failReason 失败原因
     */
    fun trackPurchaseFailed(
        shoppingId: String?,
        codeType: String?,
        skuType: String?,
        planSkuId: String?,
        abTesting: String? = null,
        failReason: String? = null, // 订阅开通失败原因
        paymentType: String
    ) {
        // paymentType is the only required value. failReason defaults to null when the cause of
        // the failure is not known.
        TrackQTManager.track(
            "purchase_failed",
            trackParams("code_type", codeType)
                .putNotNull("sku_type", skuType)
                .putNotNull("plan_sku_id", planSkuId)
                .putNotNull("shopping_id", shoppingId)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("payment_type", paymentType)
                .putNotNull("fail_reason", failReason)
                .putNotNull("buy_type", "android")
        )
    }

    /**
     * purchase_successful 购买成功
     * @param codeType 用户唯一 ID
     * @param skuType 产品类型
     * @param abTesting ab标签
     * @param shoppingId 购买的唯一id
     * @param planSkuId 购买的商品sku Id
     * @param paymentType 支付类型
     */
    fun trackPurchaseSuccess(
        shoppingId: String?,
        codeType: String?,
        skuType: String?,
        planSkuId: String?,
        abTesting: String? = null,
        paymentType: String
    ) {
        // Takes the same fields as purchase_failed but without failReason, so a success and a
        // failure for one shoppingId carry matching keys.
        TrackQTManager.track(
            "purchase_successful",
            trackParams("code_type", codeType)
                .putNotNull("sku_type", skuType)
                .putNotNull("plan_sku_id", planSkuId)
                .putNotNull("shopping_id", shoppingId)
                .putNotNull("ab_testing", abTesting)
                .putNotNull("payment_type", paymentType)
                .putNotNull("buy_type", "android")
        )
    }
}
