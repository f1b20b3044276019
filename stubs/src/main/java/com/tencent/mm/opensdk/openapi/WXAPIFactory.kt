// Stand-in for the WeChat open SDK's API entry (com.tencent.mm.opensdk.openapi), which isn't served:
// the app counts as installed, and every request sent is recorded in IWXAPI.sent and reported as
// delivered. No WeChat answers a sign-in request here.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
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

    /** Takes the sign-in request [req]; no WeChat answers it here. */
    fun sendReq(req: SendAuth.Req): Boolean = true

    companion object {
        /** Every request sent, oldest first. */
        @JvmField
        val sent = mutableListOf<SendMessageToWX.Req>()
    }
}
