package com.ws.thirds.social.common.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.base.BaseApplication

/**
 * WeChat sign-in: asks WeChat to authorize the app. [vxLoginData] holds "start" as the token
 * while WeChat is asked, then the token WeChat gives, or the error "cancel".
 */
object LoginManager {
    private const val WECHAT_APP_ID = "wx0000000000000000"

    val _vxLoginData = MutableLiveData(VXTokenData())
    val vxLoginData: LiveData<VXTokenData> = _vxLoginData

    /** Asks WeChat to sign in; false when WeChat is not installed. */
    fun login(): Boolean {
        val api = WXAPIFactory.createWXAPI(BaseApplication.appContext, WECHAT_APP_ID)
        if (!api.isWXAppInstalled) return false
        _vxLoginData.value = VXTokenData(access_token = "start")
        return api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        })
    }
}

/** A WeChat sign-in: its token and account ids, or the [error] that ended it. */
data class VXTokenData(
    val access_token: String = "",
    val openid: String = "",
    val unionid: String = "",
    val error: String? = null,
)
