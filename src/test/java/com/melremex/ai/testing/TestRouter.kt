package com.melremex.ai.testing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.entity.account.AccountService
import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.entity.account.UserInfo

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
