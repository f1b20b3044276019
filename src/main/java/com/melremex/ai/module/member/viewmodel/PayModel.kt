package com.melremex.ai.module.member.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.entity.SkuData
import com.melremex.ai.module.common.entity.account.UserVipInfo
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.interceptor.VipInterceptor
import com.melremex.ai.module.member.BillingChannelFlags
import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.PayResult
import com.melremex.ai.module.member.entity.SubscriptionActionState
import com.melremex.ai.module.member.entity.VipBuyCurrentSkuInfo
import com.melremex.ai.module.member.track.MemberTrackManager
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PaymentException
import com.ws.thirds.pay.common.PaymentManager
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry

/**
 * The purchase work of a purchase page ([activity]): its SKUs from the config, the result of a
 * payment (the pay-result loop) and tracking.
 */
class PayModel(private val activity: BaseActivity) {
    internal val _skusLiveData = MutableLiveData<LoadSkuResult>()
    val skusLiveData: LiveData<LoadSkuResult> = _skusLiveData
    internal val _discountSkusLiveData = MutableLiveData<LoadSkuResult>()
    private val _payResultLiveData = MutableLiveData<PayResult>()
    val payResultLiveData: LiveData<PayResult> = _payResultLiveData

    /** The store country (ISO 3166-1 alpha-3), handed to [VipInterceptor]; "USA" when unknown. */
    fun getISOCode(): Flow<String> = flow<String> { emitAll(isoCodeFlow(Locale.getDefault().isO3Country)) }
        .catch { emitDefaultIsoCode(it) }
        .onEach { VipInterceptor.isoCode = it }

    /** Loads the membership SKUs of [vipLevel] (with the account's subscriptions when [userModel] is given). */
    fun loadSku(
        skuConfigKey: String,
        vipLevel: String,
        updateCache: Boolean = true,
        forceRefresh: Boolean = false,
        userModel: MemberViewModel? = null
    ) = load(userModel) { emitMemberSkus(skuConfigKey, updateCache || forceRefresh, vipLevel) }

    /** Loads the credit packs of the config. */
    fun loadCredits(skuConfigKey: String) = load(null) { loadSkuOldCredits(skuConfigKey, null) }

    private fun load(userModel: MemberViewModel?, source: suspend FlowCollector<List<SkuData>?>.() -> Unit) {
        activity.lifecycleScope.launchSafely {
            userModel?.loadVipBuyInfo()
            flow(source)
                .map { skus ->
                    val details = mapSkusToDetails(skus ?: throw IOException("no SKU config")).first().orEmpty()
                    details.onEachIndexed { index, sku ->
                        sku.price = skus[index].price
                        if (userModel?.isPurchased(sku.id) == true) sku.subscriptionActionState = SubscriptionActionState.DISABLED
                    }
                }
                .catch { _skusLiveData.postValue(LoadSkuResult.Failure(it)) }
                .collect(SkusLiveDataCollector(this@PayModel))
        }
    }

    /**
     * After the channel reported a payment: waits until the server shows its benefits (the
     * subscription on V5 billing, else the account's credits or membership, against [vipInfo] from
     * before the payment) and posts the result.
     */
    fun reportOrderAsync(
        paymentMethod: String,
        vipInfo: UserVipInfo?,
        currentSkuInfo: VipBuyCurrentSkuInfo?,
        purchaseResult: IPayment.PurchaseResult?,
        payData: PayData,
        paySessionId: String? = null
    ) {
        activity.lifecycleScope.launchSafely {
            val result = flow {
                if (BillingChannelFlags.isV5) loopSkuPayResult(this, currentSkuInfo) else loopPayResultStep(this, vipInfo)
            }.retry(3) { isRetryBenefitsError(it) }.catch { emitQueryFail(this, it) }.first()
            val track = payData.payTrackData
            if (result == PayResult.Success) {
                MemberTrackManager.trackPurchaseSuccess(track?.shoppingId, track?.codeType, "${payData.skuType}", payData.skuId, paymentType = paymentMethod)
            } else {
                trackPurchaseFailed(paymentMethod, payData, PaymentException.BenefitsNotReceivedException)
            }
            _payResultLiveData.postValue(result)
        }
    }

    fun trackPurchaseFailed(paymentMethod: String, payData: PayData, exception: PaymentException) {
        val track = payData.payTrackData
        MemberTrackManager.trackPurchaseFailed(
            track?.shoppingId, track?.codeType, "${payData.skuType}", payData.skuId,
            failReason = exception.message, paymentType = paymentMethod
        )
    }

    /** Asks the channel for the account's earlier purchases and hands them to [callback]. */
    fun restore(skuConfigKey: String, callback: (List<IPayment.PurchaseResult>) -> Unit) {
        activity.lifecycleScope.launchSafely { callback(PaymentManager.restore(activity)) }
    }
}
