package com.melremex.ai.module.common.entity.account

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider

/** The signed-in account, provided through ARouter ("/module_account/account_model"). */
interface AccountService : IProvider {

    /** Whether an account is signed in now. */
    val isLogin: Boolean

    /** The sign-in state, updated on login and logout. */
    val isLoginLiveData: LiveData<Boolean>

    /** The stored sign-in (uid and access token); empty when signed out. */
    val userInfo: LoginInfoData

    /** The membership last read from the server. */
    val userInfoLiveData: LiveData<UserInfo>

    /** The shared instance behind this provider. */
    fun instance(): AccountService

    fun isVIP(): Boolean

    /** Restores the stored sign-in at start. */
    fun initLogin()

    /** Signs out; [callback] gets the result code (0 on success). */
    fun logout(callback: (Int) -> Unit)

    /** The membership, read again from the server when [refreshCache] is true. */
    suspend fun getUserVipInfo(refreshCache: Boolean = false): UserInfo

    /** Makes sure the account has a cloud-drive space before files are uploaded. */
    suspend fun ensureSpaceIdNotEmpty()

    /** [url] opened with the account signed in, or null when that can't be had. */
    suspend fun getLoginStatusUrl(url: String): String?

    /** Tells the server the app language of this account. */
    fun reportUserLanguage()

    /** Signs in to the cloud drive again (after the process was restarted). */
    fun loginCloud()
}
