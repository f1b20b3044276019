package com.melremex.ai.testing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.entity.account.UserInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts ARouter with the route tables named in its route cache: under Robolectric there is no
 * dex for ARouter to scan, and it reads the cache when the app version is unchanged.
 */
object TestRouter {
    fun init() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        val tables = listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Interceptors\$\$module_common", "Root\$\$module_common",
            "Root\$\$apptest", "Providers\$\$apptest").map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
            .putStringSet("ROUTER_MAP", tables.toSet()).commit()
        ARouter.init(app)
    }
}

/**
 * Lets known routes through, keeping the postcards of known activities; stops every other
 * navigation and keeps its postcard.
 */
class NavigationRecorder : PretreatmentService {
    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        val known = runCatching { LogisticsCenter.completion(postcard) }.isSuccess
        if (!known || postcard.type == RouteType.ACTIVITY) postcards += postcard
        return known
    }

    companion object {
        val postcards = mutableListOf<Postcard>()
    }
}

/** A signed-in account whose membership the tests set. */
class TestAccount : AccountService {
    override val isLogin = true
    override val isLoginLiveData: LiveData<Boolean> = MutableLiveData(true)
    override val userInfo = LoginInfoData()
    override val userInfoLiveData: LiveData<UserInfo> = MutableLiveData()
    override fun init(context: Context?) {}
    override fun instance() = this
    override fun isVIP() = vip
    override fun initLogin() {}
    override fun logout(callback: (Int) -> Unit) = callback(0)
    override suspend fun getUserVipInfo(refreshCache: Boolean) = UserInfo(if (vip) VipType.BASIC else VipType.FREE)
    override suspend fun ensureSpaceIdNotEmpty() {}
    override suspend fun getLoginStatusUrl(url: String) = url
    override fun reportUserLanguage() {}
    override fun loginCloud() {}

    companion object {
        var vip = false
    }
}
