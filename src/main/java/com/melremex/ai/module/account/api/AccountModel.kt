package com.melremex.ai.module.account.api

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonObject
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.entity.account.UserInfo
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.wondershare.drive.helper.WondershareDriveHelper
import com.ws.libs.utils.runOnMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The signed-in account. The sign-in (uid and access token) is stored in MMKV `UserData`
 * (`userInfo` as JSON, `login`), so it outlives the process; the membership is read from the
 * account service. ARouter makes its own instance of this provider: every instance works on the
 * same state.
 */
@Route(path = "/module_account/account_model")
class AccountModel : AccountService {

    private val api: AccountApi
        get() = RetrofitClient.create(AccountApi::class.java)

    override val isLogin: Boolean
        get() = MMKVManger.getLogin() && userInfo.access_token.isNotEmpty()

    override val isLoginLiveData: LiveData<Boolean>
        get() = loginState

    override val userInfo: LoginInfoData
        get() = MMKVManger.getLoginInfo()

    override val userInfoLiveData: LiveData<UserInfo>
        get() = membership

    override fun init(context: Context?) {}

    override fun instance(): AccountService = getInstance()

    override fun isVIP(): Boolean = membership.value?.isVip == true

    /** Restores the stored sign-in: its membership is read again, or is the free one when signed out. */
    override fun initLogin() {
        RetrofitClient.setToken(userInfo.access_token)
        loginState.update(isLogin)
        if (isLogin) scope.launchSafely { getUserVipInfo(true) } else membership.update(UserInfo())
    }

    /** Stores [data] as the signed-in account and reads its membership. */
    fun login(data: LoginInfoData) {
        MMKVManger.setLoginInfo(data)
        MMKVManger.setLogin(true)
        RetrofitClient.setToken(data.access_token)
        loginState.update(true)
        scope.launchSafely { getUserVipInfo(true) }
    }

    /** Ends the session on the server; the stored sign-in is dropped whatever the server answers. */
    suspend fun onlyLogout() {
        try {
            api.logout()
        } finally {
            MMKVManger.setLoginInfo("")
            MMKVManger.setLogin(false)
            RetrofitClient.setToken("")
            membership.update(UserInfo())
            loginState.update(false)
        }
    }

    override fun logout(callback: (Int) -> Unit) {
        scope.launchSafely(Dispatchers.Main) {
            val code = try {
                onlyLogout()
                0
            } catch (e: CustomHttpException) {
                e.code
            } catch (e: Exception) {
                -1
            }
            callback(code)
        }
    }

    override suspend fun getUserVipInfo(refreshCache: Boolean): UserInfo {
        if (!isLogin) return UserInfo()
        membership.value?.takeIf { !refreshCache }?.let { return it }
        return api.getUserInfo().also { membership.update(it) }
    }

    override suspend fun ensureSpaceIdNotEmpty() {
        if (isLogin && MMKVManger.getSpaceId() == 0L) {
            MMKVManger.setSpaceId(api.getSpace().get("space_id").asLong)
        }
    }

    override suspend fun getLoginStatusUrl(url: String): String? =
        runCatching { api.getLoginUrl(url).url }.getOrNull()

    override fun reportUserLanguage() {
        if (!isLogin) return
        scope.launchSafely { api.reportLanguage(JsonObject().apply { addProperty("lang", LanguageInstance.lang()) }) }
    }

    override fun loginCloud() {
        if (!isLogin) return
        WondershareDriveHelper.setUserId("${userInfo.uid}")
        scope.launchSafely { ensureSpaceIdNotEmpty() }
    }

    companion object {
        private val shared by lazy { AccountModel() }
        private val loginState = MutableLiveData<Boolean>()
        private val membership = MutableLiveData<UserInfo>()
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun getInstance(): AccountModel = shared

        /** Sets the value on the main thread: at once there, else in its turn. */
        private fun <T> MutableLiveData<T>.update(value: T) = runOnMainThread { this.value = value }
    }
}
