/*
 * Loads one community feed's pages and banners through HomeApi, exposing each result as LiveData,
 * and sends likes without reporting back. mediaJoin rebuilds a page from the items a list
 * currently shows, copying the paging fields of the last loaded page.
 */
package com.melremex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.home.api.HomeApi
import com.melremex.ai.module.home.entity.AdvertisingBean
import com.melremex.ai.module.home.entity.MediaItemBean
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import java.util.concurrent.CancellationException

/** One community feed: its pages of works (null after a failed load), its banners, and likes. */
class CommunityViewModel : ViewModel() {
    private val homeApi by lazy { RetrofitClient.create(HomeApi::class.java) }

    private val _mediaFlowData = MutableLiveData<InpirationFlowDataBean>()
    val mediaFlowData: LiveData<InpirationFlowDataBean> = _mediaFlowData

    private val _advertisingData = MutableLiveData<ArrayList<AdvertisingBean>>()
    val advertisingData: LiveData<ArrayList<AdvertisingBean>> = _advertisingData

    fun getMediaFlowUrl(request: InspirationFlowEntity) {
        viewModelScope.launchSafely {
            // A failed request (one not caused by cancellation) makes the completion handler below
            // post null, so observers can tell a failed load apart; a cancelled one posts nothing.
            _mediaFlowData.postValue(homeApi.getMediaFlowUrl(request))
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) _mediaFlowData.postValue(null)
        }
    }

    fun getAdvertisingUrl() {
        viewModelScope.launchSafely {
            // A null response posts nothing, so observers keep the banners they already have.
            homeApi.getAdvertisingUrl()?.let { _advertisingData.postValue(it) }
        }
    }

    fun likeAction(body: LikeBody) {
        // The response is not read; the list updates its like state on its own.
        viewModelScope.launchSafely { homeApi.likeAction(body) }
    }

    /** The works of the list as one page, as the work detail pages through them; null before any load. */
    fun mediaJoin(list: List<MediaItemBean>): InpirationFlowDataBean? {
        // Only video, audio and image items give a work; any other kind of item is dropped, so 5
        // items with one of another kind give 4 works.
        val works = list.mapNotNull {
            when (it) {
                is MediaItemBean.VideoItemBean -> it.video
                is MediaItemBean.AudioItemBean -> it.audio
                is MediaItemBean.ImageItemBean -> it.image
                else -> null
            }
        }
        // After a failed load the value is null as well, so the result is then null too.
        return mediaFlowData.value?.let {
            // Algorithm, page, page size, total and track come from the last loaded page, and only
            // the list is replaced with the shown works.
            InpirationFlowDataBean(it.algorithm, it.currentPage, ArrayList<Item5>(works), it.perPage, it.total, it.track)
        }
    }
}
