/*
 * Holds the selected tab position, which setCurrentItem posts to observers asynchronously through
 * postValue.
 */
package com.melremex.ai.module.inspiration.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FansFollowListViewModel: ViewModel() {
    private val _tabSwitch = MutableLiveData<Int>()
    val tabSwitch : MutableLiveData<Int> = _tabSwitch

    fun setCurrentItem(position: Int) {
        _tabSwitch.postValue(position)
    }
}
