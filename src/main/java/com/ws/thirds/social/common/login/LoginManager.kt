package com.ws.thirds.social.common.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.base.BaseApplication
import java.net.URL
import kotlin.concurrent.thread

/**
 * WeChat sign-in: asks WeChat to authorize the app. [vxLoginData] holds "start" as the token
 * while WeChat is asked, then the token WeChat gives, or the error "cancel".
 */
object LoginManager : IWXAPIEventHandler {
    private const val WECHAT_APP_ID = "wx0000000000000000"

    /** WeChat's API; the system property `app.api.base` points it elsewhere (the stand-in server). */
    private const val WECHAT_API = "https://api.weixin.example"

    val _vxLoginData = MutableLiveData(VXTokenData())
    val vxLoginData: LiveData<VXTokenData> = _vxLoginData

    /** Asks WeChat to sign in; false when WeChat is not installed. */
    fun login(): Boolean {
        val api = WXAPIFactory.createWXAPI(BaseApplication.appContext, WECHAT_APP_ID)
        if (!api.isWXAppInstalled) return false
        IWXAPI.handler = this
        _vxLoginData.value = VXTokenData(access_token = "start")
        return api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        })
    }

    /** WeChat's answer: its auth code is exchanged for the user's token and ids; a refusal or a failed exchange is "cancel". */
    override fun onResp(resp: SendAuth.Resp) {
        val code = resp.code
        if (resp.errCode != SendAuth.Resp.ERR_OK || code == null) {
            _vxLoginData.value = VXTokenData(error = "cancel")
            return
        }
        thread {
            val host = System.getProperty("app.api.base") ?: WECHAT_API
            val token = runCatching {
                Gson().fromJson(
                    URL("$host/sns/oauth2/access_token?appid=$WECHAT_APP_ID&code=$code&grant_type=authorization_code").readText(),
                    VXTokenData::class.java
                )
            }.getOrNull()
            _vxLoginData.postValue(token?.takeIf { it.access_token.isNotEmpty() } ?: VXTokenData(error = "cancel"))
        }
    }
}

/** A WeChat sign-in: its token and account ids, or the [error] that ended it. */
data class VXTokenData(
    val access_token: String = "",
    val openid: String = "",
    val unionid: String = "",
    val error: String? = null,
)
