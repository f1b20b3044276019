package com.melremex.ai.module.member.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.member.api.MemberApi
import com.melremex.ai.module.member.entity.VipBuyInfo

/** The account side of the membership page: its credits and its subscriptions. */
class MemberViewModel : ViewModel() {
    private val memberApi by lazy { RetrofitClient.create(MemberApi::class.java) }
    private val _vipBuyInfoLiveData = MutableLiveData<VipBuyInfo>()
    val vipBuyInfoLiveData: LiveData<VipBuyInfo> = _vipBuyInfoLiveData

    /** Reads the account's membership and credits again, as a payment's baseline. */
    fun getUserCredits() {
        viewModelScope.launchSafely { account.getUserVipInfo(true) }
    }

    /** Reads the account's subscriptions; null when they can't be read. */
    suspend fun loadVipBuyInfo(): VipBuyInfo? =
        runCatching { memberApi.getVipBuyInfo() }.getOrNull()?.also { _vipBuyInfoLiveData.postValue(it) }

    /** Whether the SKU [id] is an active subscription of the account. */
    fun isPurchased(id: Int): Boolean =
        vipBuyInfoLiveData.value?.currentSubList?.any { it.status == 3 && it.currSku == id } == true

    /**
     * Hands [callback] the SKU of the active subscription that a new one upgrades (null if none)
     * and whether the account has an active subscription.
     */
    fun getUpgradeSku(context: Context, callback: (String?, Boolean) -> Unit) {
        viewModelScope.launchSafely {
            val current = loadVipBuyInfo()?.currentSubList?.lastOrNull { it.status == 3 }
            callback(current?.currSku?.toString(), current != null)
        }
    }
}
