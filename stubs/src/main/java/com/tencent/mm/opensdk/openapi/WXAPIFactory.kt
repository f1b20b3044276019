// Stand-in for the WeChat open SDK's API entry (com.tencent.mm.opensdk.openapi), which isn't served:
// the app counts as installed, and every request sent is recorded in IWXAPI.sent and reported as
// delivered.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

object WXAPIFactory {
    @JvmStatic
    fun createWXAPI(context: Context, appId: String): IWXAPI = IWXAPI(appId)
}

class IWXAPI internal constructor(val appId: String) {
    val isWXAppInstalled: Boolean
        get() = true

    /** Records [req]; true means WeChat took it. */
    fun sendReq(req: SendMessageToWX.Req): Boolean {
        sent += req
        return true
    }

    companion object {
        /** Every request sent, oldest first. */
        @JvmField
        val sent = mutableListOf<SendMessageToWX.Req>()
    }
}
