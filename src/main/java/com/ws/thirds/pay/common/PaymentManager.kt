package com.ws.thirds.pay.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import kotlinx.coroutines.Job

/** Starts payments on the channel a purchase names ("alipay", "wechat", "googleplay"). */
object PaymentManager {
    /** The default channel, connected before the SKUs load. */
    private const val DEFAULT_CHANNEL = "alipay"

    private fun payment(channel: String): IPayment? =
        (ARouter.getInstance().build("/pay_$channel/pay_${channel}_provider").navigation() as? PaymentFactory)?.getPayment()

    /** Connects the default channel: [onConnected] once it is ready, [onFailed] when it can't be reached. */
    fun waitConnect(activity: AppCompatActivity, onFailed: () -> Unit, onConnected: () -> Unit) {
        val payment = payment(DEFAULT_CHANNEL) ?: return onFailed()
        payment.connect(activity, onFailed, onConnected)
    }

    /** Pays ([skuType] 2, one purchase) or subscribes (others) [payloads] (a [PayData] as JSON) on [channel]. */
    fun startPay(
        activity: AppCompatActivity,
        channel: String,
        skuType: Int,
        payloads: String,
        callback: IPayment.Callback
    ): Job? {
        val payment = payment(channel)
            ?: return null.also { callback.onError(Gson().fromJson(payloads, PayData::class.java), PaymentException.ConnectFailedException) }
        return if (skuType == 1) payment.subscribe(activity, payloads, callback) else payment.pay(activity, payloads, callback)
    }

    /** The account's earlier purchases on the default channel. */
    suspend fun restore(context: Context): List<IPayment.PurchaseResult> =
        payment(DEFAULT_CHANNEL)?.getPurchaseHistory(context).orEmpty()
}
