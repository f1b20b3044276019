package com.melremex.ai.module.mine.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.mine.SettingApi
import com.melremex.ai.module.mine.entity.UserInfo
import com.melremex.ai.module.mine.entity.UserInfoBody

/** Personal info: the own profile, and the account-cancellation page's address (null or "" when it failed). */
class SettingViewModel : ViewModel() {
    private val settingApi by lazy { RetrofitClient.create(SettingApi::class.java) }

    private val _deleteUrl = MutableLiveData<String?>()
    val deleteUrl: LiveData<String?> = _deleteUrl

    fun requestDeleteUrl() {
        viewModelScope.launchSafely {
            _deleteUrl.postValue(settingApi.getDeleteUserUrl().url)
        }.invokeOnCompletion { if (it != null) _deleteUrl.postValue(null) }
    }

    /** The own profile, or null when it can't be had; [callback] runs off the main thread. */
    fun getUserInfo(callback: (UserInfo?) -> Unit) {
        viewModelScope.launchSafely {
            callback(settingApi.getUserInfo(UserInfoBody()))
        }.invokeOnCompletion { if (it != null) callback(null) }
    }
}
