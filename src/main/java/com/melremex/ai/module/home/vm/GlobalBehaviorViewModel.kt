package com.melremex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melremex.ai.module.inspiration.entity.Item5

/**
 * App-wide (AppViewModelProvider): a work whose like changed in one list, so the other lists showing it
 * change it too.
 */
class GlobalBehaviorViewModel : ViewModel() {
    private val _likeData = MutableLiveData<Item5>()
    val likeData: LiveData<Item5> = _likeData

    fun updateLikeData(item: Item5) {
        _likeData.postValue(item)
    }
}
