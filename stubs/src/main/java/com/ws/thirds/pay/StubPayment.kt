// Stand-in for the payment channels' SDKs (Alipay, WeChat Pay), which can't be had: there is no
// payment service here. Every pay and subscribe answers cancelled (unpaid), unless a test's own call
// sets [answerPaid]; then it answers paid. Each payment asked for is kept in [requests].
package com.ws.thirds.pay

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import kotlinx.coroutines.Job
import java.util.UUID

class StubPayment(private val channel: String) : IPayment {

    override fun connect(activity: AppCompatActivity, onConnectFailed: (() -> Unit)?, onConnectSuccess: (() -> Unit)?) {
        onConnectSuccess?.invoke()
    }

    override fun pay(activity: AppCompatActivity, payloads: String, callback: IPayment.Callback?): Job? {
        val payData = Gson().fromJson(payloads, PayData::class.java)
        requests.add(channel to payData)
        Handler(Looper.getMainLooper()).post {
            if (answerPaid) {
                val result = IPayment.PurchaseResult(payData.skuId, UUID.randomUUID().toString(), UUID.randomUUID().toString(), channel)
                callback?.onSuccess(IPayment.Status.SUCCESS, result, payData)
            } else {
                callback?.onCancel(payData)
            }
        }
        return Job().apply { complete() }
    }

    override fun subscribe(activity: AppCompatActivity, payloads: String, callback: IPayment.Callback?): Job? =
        pay(activity, payloads, callback)

    companion object {
        /** Set only by a test: the next payments answer paid instead of cancelled. */
        @JvmStatic
        @Volatile
        var answerPaid = false

        /** The payments asked for: channel and what was to be paid. */
        @JvmStatic
        val requests: MutableList<Pair<String, PayData>> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
