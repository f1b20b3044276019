package com.melremex.ai.module.mine.wm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.mine.api.MineApi
import com.melremex.ai.module.mine.entity.PersonalizedRecommendBody

/** The personalised-recommendation switch as the server (`…/user_behavior`) keeps it: 1 on, 0 off. */
class RecommendedSettingsViewModel : ViewModel() {
    private val mineApi by lazy { RetrofitClient.create(MineApi::class.java) }

    private val personalizedRecommend = MutableLiveData<Int>()

    fun getPersonalizedRecommendValue(): LiveData<Int> = personalizedRecommend

    fun getUserBehavior() {
        viewModelScope.launchSafely {
            mineApi.getUserBehavior()?.isOpened?.let { personalizedRecommend.postValue(it) }
        }
    }

    /**
     * Saves the switch; the value the server already keeps (the switch set to what it read) isn't sent again,
     * where it could land after a change the user made meanwhile and undo it.
     */
    fun setUserBehavior(body: PersonalizedRecommendBody) {
        if (body.isOpened == personalizedRecommend.value) return
        personalizedRecommend.value = body.isOpened
        viewModelScope.launchSafely { mineApi.setUserBehavior(body) }
    }
}
