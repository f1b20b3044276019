/*
 * Declares the contract for a payment channel. Implementations must supply pay and subscribe,
 * which run on the main thread, return a Job that may be null, and report results through
 * Callback. Every other member has a default: true for availability, empty flows or lists for
 * queries, and no-ops for connect and querySkuDetails. A channel therefore overrides only what it
 * supports. The Status annotation limits the int passed to onSuccess to four constants.
 */
package com.ws.thirds.pay.common

import android.content.Context
import androidx.annotation.IntDef
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface IPayment {

    /** 支付状态 */
    @IntDef(Status.SUCCESS, Status.CANCEL, Status.CLOSE, Status.PENDING_QUERY)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    annotation class Status{
        /**
         * With source retention, only lint checks these values; at runtime status is a plain Int.
         */
        companion object{
            const val SUCCESS = 0
            const val CANCEL = 1
            const val CLOSE = 2
            const val PENDING_QUERY = 3
        }
    }

    data class SkuInfo(
        val skuId: String,
        val skuType: String?,
        val title: String? ,
        val prices: List<SkuPriceInfo>? = null,
        val description: String?,
        val offerToken: String? = null,
        val localizedIn: String? = null,
        val offerId: String? = null
    )

    data class SkuPriceInfo(val price: String?, val priceMicros: Long? = null , val priceUnit: String? = null)

    data class PurchaseResult(val skuId: String,
                              val purchaseToken: String,
                              val orderId: String?,
                              val packageName: String?,
                              val obfuscatedAccountId: String? = null,
                              val obfuscatedProfileId: String? = null)

    /** 当前平台是否可用 */
    fun isAvailable(isoCode: String?): Boolean {
        /**
         * The default treats every ISO code as supported, null included.
         */
        return true
    }

    /**
     * Get payment channel sku information by sku id.
     */
    @WorkerThread
    fun getSkuInfo(context: Context, skuId: String): Flow<SkuInfo> = emptyFlow()

    /**
     * Get payment channel purchase state.
     */
    @MainThread
    fun isPurchased(context: Context, skuId: String): Flow<Boolean> = emptyFlow()

    /**
     * Like refreshPurchases, this defaults to an empty list.
     */
    suspend fun getPurchaseHistory(context: Context): List<PurchaseResult> = emptyList()

    @WorkerThread
    suspend fun refreshPurchases(context: Context, knownAutoConsumeSKUs: Set<String>?): List<PurchaseResult> = emptyList()

    /**
     * Initialize connection check or other related initialization work.
     */
    @MainThread
    fun connect(activity: AppCompatActivity, onConnectFailed : (() -> Unit)? = null, onConnectSuccess: (() -> Unit)?) {}

    /**
     * Returning Job lets the caller cancel the payment coroutine; null is allowed, for example
     * when no coroutine was started.
     */
    @MainThread
    fun pay(activity: AppCompatActivity, payloads: String, callback: Callback?): Job?

    @MainThread
    fun subscribe(activity: AppCompatActivity, payloads: String, callback: Callback?): Job?

    fun querySkuDetails(context: Context, skuIds: List<String>?, isSubscription: Boolean) {}

    interface Callback {
        /**
         * The status is expected to be one of the Status constants, and purchaseResult defaults to
         * null.
         */
        fun onSuccess(@Status status: Int, purchaseResult: PurchaseResult? = null, payData: PayData)

        fun onCancel(payData: PayData)

        fun onError(payData: PayData, e: PaymentException)
    }
}
