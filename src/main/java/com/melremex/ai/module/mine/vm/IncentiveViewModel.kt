/*
 * Loads the incentive credits in one call. incentive() asks UserInfoApi.incentive and posts the
 * total. It then posts a list of a header row, a title row, and one details row per entry. If the
 * job completes with an exception, the list is set to null, which tells a failure apart from an
 * empty list.
 */
package com.melremex.ai.module.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.mine.api.UserInfoApi
import com.melremex.ai.module.mine.entity.IncentiveBody
import com.melremex.ai.module.mine.entity.IncentiveItem
import com.melremex.ai.module.res.R

/** The credits the user earned from incentives: the [total] and the list rows ([item]; null after a failed load). */
class IncentiveViewModel : ViewModel() {
    private val userInfoApi by lazy { RetrofitClient.create(UserInfoApi::class.java) }

    private val _total = MutableLiveData<Int>()
    val total: LiveData<Int> = _total

    private val _item = MutableLiveData<List<IncentiveItem>?>(emptyList())
    val item: LiveData<List<IncentiveItem>?> = _item

    fun incentive() {
        viewModelScope.launchSafely {
            val result = userInfoApi.incentive(IncentiveBody())
            // A missing response or allPoint counts as 0 credits, so the header and title rows
            // still show.
            val total = result?.allPoint ?: 0
            _total.postValue(total)
            _item.postValue(buildList {
                add(IncentiveItem.HeaderItem(total.toString()))
                add(IncentiveItem.TitleItem(getStr(R.string.credits_earned, total)))
                // Missing titles become empty text and missing counts or points 0; an entry with
                // count null and point 5 gives the texts "0" and "5".
                result?.list.orEmpty().forEach {
                    add(IncentiveItem.DetailsItem(it.title.orEmpty(), (it.count ?: 0).toString(), (it.point ?: 0).toString()))
                }
            })
        }.invokeOnCompletion { if (it != null) _item.postValue(null) }
    }
}
