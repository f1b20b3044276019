package com.melremex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.entity.account.UserInfo
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.getAccount

/** The Task tab's header: the account's membership, with its credits ([vipInfo]). */
class MainTaskViewModel : ViewModel() {

    val vipInfo = MutableLiveData<UserInfo?>()

    /** Reads the membership again from the server; signed out it stays as it is. */
    fun getUserVipInfo() {
        if (!getAccount().isLogin) return
        viewModelScope.launchSafely {
            vipInfo.value = getAccount().getUserVipInfo(true)
        }
    }
}
