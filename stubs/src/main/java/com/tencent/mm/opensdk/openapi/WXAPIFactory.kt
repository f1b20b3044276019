// Stand-in for the WeChat open SDK's API entry (com.tencent.mm.opensdk.openapi), which isn't served:
// the app counts as installed, and every share request sent is recorded in IWXAPI.sent and reported as
// delivered. A sign-in request is answered as WeChat's user agreeing: WeChat's server (POST
// /wechat/v1/authorize on `app.api.base` when it is set, the stand-in server) gives a one-time auth
// code for this device's WeChat user, and the answer goes to IWXAPI.handler on the main thread, where
// the real WeChat opens the app's entry activity to hand it over.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlin.concurrent.thread

object WXAPIFactory {
    @JvmStatic
    fun createWXAPI(context: Context, appId: String): IWXAPI = IWXAPI(context.applicationContext ?: context, appId)
}

/** Receives WeChat's answers. */
interface IWXAPIEventHandler {
    fun onResp(resp: SendAuth.Resp)
}

class IWXAPI internal constructor(private val context: Context, val appId: String) {
    val isWXAppInstalled: Boolean
        get() = true

    /** Records [req]; true means WeChat took it. */
    fun sendReq(req: SendMessageToWX.Req): Boolean {
        sent += req
        return true
    }

    /** Takes the sign-in request [req]; its answer goes to [handler]. */
    fun sendReq(req: SendAuth.Req): Boolean {
        thread {
            val resp = SendAuth.Resp().apply {
                state = req.state
                runCatching { code = authorize() }.onFailure { errCode = SendAuth.Resp.ERR_COMM }
            }
            Handler(Looper.getMainLooper()).post { handler?.onResp(resp) }
        }
        return true
    }

    /** WeChat's user on this device, made on the first sign-in and kept. */
    private fun user(): String {
        val prefs = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE)
        return prefs.getString("user", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("user", it).apply() }
    }

    private fun authorize(): String {
        val host = System.getProperty("app.api.base") ?: "https://open.wechat.example"
        val connection = URL("$host/wechat/v1/authorize").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(JSONObject().put("appid", appId).put("user", user()).toString().toByteArray()) }
        return JSONObject(connection.inputStream.use { it.readBytes().decodeToString() }).getJSONObject("data").getString("code")
    }

    companion object {
        /** Every request sent, oldest first. */
        @JvmField
        val sent = mutableListOf<SendMessageToWX.Req>()

        /** Where WeChat's answers go. */
        @JvmField
        var handler: IWXAPIEventHandler? = null
    }
}
