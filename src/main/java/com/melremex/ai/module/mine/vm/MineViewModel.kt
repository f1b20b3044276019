package com.melremex.ai.module.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.inspiration.entity.FollowBody
import com.melremex.ai.module.mine.api.UserInfoApi
import com.melremex.ai.module.mine.entity.UserInfoBean
import com.melremex.ai.module.inspiration.entity.UserInfoBody
import com.melremex.ai.module.res.R

/**
 * A profile ([wsid]) and the viewer's follow of it. Follow states: 0 not followed, 1 followed,
 * 2 followed both ways; -1 (own profile) shows no follow button.
 */
class MineViewModel : ViewModel() {
    private val userInfoApi by lazy { RetrofitClient.create(UserInfoApi::class.java) }

    private val _userInfo = MutableLiveData<UserInfoBean?>()
    val userInfo: LiveData<UserInfoBean?> = _userInfo
    var wsid = 0L

    fun loadData() {
        viewModelScope.launchSafely {
            _userInfo.postValue(userInfoApi.getUserInfo(UserInfoBody(wsid)))
        }
    }

    fun isFollow(followStatus: Int?): Boolean = followStatus == 1 || followStatus == 2

    fun getBtnText(followStatus: Int): String = when (followStatus) {
        0 -> getStr(R.string.action_follow)
        1 -> getStr(R.string.following)
        2 -> getStr(R.string.mutual_follow)
        else -> ""
    }

    /** Shows the new follow state at once: [isFollow] is the state before the tap. */
    fun changeFollowData(isFollow: Boolean) {
        val info = _userInfo.value ?: return
        info.followStatus = if (isFollow) 0 else 1
        info.fansCount = ((info.fansCount ?: 0) + if (isFollow) -1 else 1).coerceAtLeast(0)
        _userInfo.value = info
    }

    /** Follows [wsid], or unfollows it when [isFollow] (the state before the tap). */
    fun follow(wsid: Long, isFollow: Boolean) {
        viewModelScope.launchSafely {
            userInfoApi.followUser(FollowBody(wsid, if (isFollow) 2 else 1))
        }
    }
}
