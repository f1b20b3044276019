/*
 * Loads one page of a user's works from one of three endpoints (published, liked or under review),
 * chosen by a request-type constant, and publishes the result plus derived load flags as LiveData.
 * Callers set wsid and pageIndex, then call initData; each fetch posts the response to userWorks
 * and then runs checkState to raise at most one of the error, empty or load-completed flags. It
 * also sends like requests and can rebuild a flow bean from a mixed adapter list, keeping only
 * media items.
 */
package com.melremex.ai.module.mine.vm

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.inspiration.entity.PageBody
import com.melremex.ai.module.inspiration.entity.UserWorkBody
import com.melremex.ai.module.mine.api.UserInfoApi
import com.melremex.ai.module.mine.entity.MineMediaItemBean

import java.util.concurrent.CancellationException

class UserWorksViewModel : ViewModel() {
    /**
     * Built lazily, so the Retrofit service is created on the first request rather than with the
     * ViewModel.
     */
    private val userInfoApi: UserInfoApi by lazy { RetrofitClient.create(UserInfoApi::class.java) }

    private val _userWorks = MutableLiveData<InpirationFlowDataBean?>()
    val userWorks: MutableLiveData<InpirationFlowDataBean?> = _userWorks
    val isLoadCompleted = MutableLiveData<Boolean>()
    val isEmptyData: MutableLiveData<Boolean> = MutableLiveData()
    val isErrorData = MutableLiveData<Boolean>()
    /**
     * Read only by fetchUserWorks, where it is narrowed to Int before being sent.
     */
    var wsid = 0L
    /**
     * Read both when a request is built and again when its result is checked; page 1 is the only
     * page on which the error and empty flags can be raised.
     */
    var pageIndex = 1


    private val _likeData = MutableLiveData<BaseResponse<String?>>()
    val likeData: LiveData<BaseResponse<String?>> = _likeData

    /**
     * The response is posted as-is; if the call throws, postValue is never reached and the
     * completion handler does nothing, so observers receive nothing for that attempt.
     */
    fun likeAction(req: LikeBody) {
        viewModelScope.launchSafely(
            block = {
                val result = userInfoApi.likeAction(req)
                _likeData.postValue(result)
            }).invokeOnCompletion {
        }
    }

    /**
     * All three flags are reset before one is chosen. Example with PAGE_SIZE 20: page 1 and null
     * gives error; page 1 and an empty list gives empty; page 3 with 12 items gives completed,
     * since 12 < 20; page 1 with 20 items raises nothing. A null result on a later page counts as
     * size 0 and so marks loading as completed.
     */
    private fun checkState(pageIndex: Int, userWorks: InpirationFlowDataBean?) {
        isLoadCompleted.postValue(false)
        isEmptyData.postValue(false)
        isErrorData.postValue(false)
        if (pageIndex == 1 && userWorks == null) {
            isErrorData.postValue(true)
        } else if (pageIndex == 1 && userWorks?.list.isNullOrEmpty()) {
            isEmptyData.postValue(true)
        } else if ((userWorks?.list?.size ?: 0) < PAGE_SIZE) {
            isLoadCompleted.postValue(true)
        }
    }

    /**
     * Keeps the paging fields of the current userWorks value but replaces its list with the media
     * items; returns null while userWorks holds no value.
     */
    fun mediaJoin(mediaItemBean: List<MineMediaItemBean>): InpirationFlowDataBean? {
        val allMedia = filterAndConvertFlatMap(mediaItemBean)
        return userWorks.value?.let {
            InpirationFlowDataBean(
                algorithm = it.algorithm,
                currentPage = it.currentPage,
                list = arrayListOf<Item5>().apply {
                    addAll(allMedia)
                },
                perPage = it.perPage,
                total = it.total
            )
        }
    }

    private fun filterAndConvertFlatMap(items: List<MineMediaItemBean>): List<Item5> {
        // Only MediaItemBean entries contribute, so placeholders such as empty-state items are
        // dropped.
        return items.flatMap {
            when (it) {
                is MineMediaItemBean.MediaItemBean -> listOf<Item5>(it.media)
                else -> emptyList()
            }
        }
    }

    /**
     * 获取用户作品
     */
    private fun fetchUserWorks() {
        // The data is posted before the flags, and both go through postValue, so observers receive
        // them in that order.
        viewModelScope.launchSafely(
            block = {
                val fetchUserWork = userInfoApi.getUserWorks(
                    UserWorkBody(
                        wsid.toInt(),
                        pageIndex,
                        PAGE_SIZE,
                        0
                    )
                )
                _userWorks.postValue(fetchUserWork)
                checkState(pageIndex, fetchUserWork)
            }).invokeOnCompletion {
            // Runs only when the job ends with a cause; cancellation is ignored, and any other
            // failure is treated like a null response, so it shows as an error on page 1 and as
            // load completed on later pages. pageIndex is read at the time the failure is handled.
            it?.let {
                if (it is CancellationException) return@let
                it.printStackTrace()
                _userWorks.postValue(null)
                checkState(pageIndex, null)
            }
        }
    }

    /**
     * 获取点赞作品
     */
    private fun getUserLikeWorks() {
        viewModelScope.launchSafely(
            block = {
                val fetchUserWork = userInfoApi.getUserLikeWorks(
                    PageBody(
                        pageIndex = pageIndex,
                        pageSize = PAGE_SIZE
                    )
                )
                _userWorks.postValue(fetchUserWork)
                checkState(pageIndex, fetchUserWork)
            }).invokeOnCompletion {
            // Same failure handling as the published-works fetch.
            it?.let {
                if (it is CancellationException) return@let
                it.printStackTrace()
                _userWorks.postValue(null)
                checkState(pageIndex, null)
            }
        }
    }

    /**
     * 获取审核作品
     */
    private fun getUserAuditWorks() {
        viewModelScope.launchSafely(
            block = {
                val fetchUserWork = userInfoApi.getUserAuditWorks(
                    PageBody(
                        pageIndex = pageIndex,
                        pageSize = PAGE_SIZE
                    )
                )
                _userWorks.postValue(fetchUserWork)
                checkState(pageIndex, fetchUserWork)
            }).invokeOnCompletion {
            // Same failure handling as the published-works fetch.
            it?.let {
                if (it is CancellationException) return@let
                it.printStackTrace()
                _userWorks.postValue(null)
                checkState(pageIndex, null)
            }
        }
    }


    /**
     * Every branch uses the same icon and differs only in its text; an unknown request type falls
     * back to the published-works text.
     */
    fun getEmptyBean(requestType: Int, context: Context): MineMediaItemBean.EmptyItemBean {
        return when (requestType) {
            PAGER_PUBLISH -> MineMediaItemBean.EmptyItemBean(
                icon =com.melremex.ai.module.home.R.drawable.icon96_video_default,
                text = context.getString(com.melremex.ai.module.res.R.string.no_published_works)
            )
            PAGER_REVIEW -> MineMediaItemBean.EmptyItemBean(
                icon =com.melremex.ai.module.home.R.drawable.icon96_video_default,
                text =context.getString(com.melremex.ai.module.res.R.string.prompt_publish_works)
            )
            PAGER_LIKE -> MineMediaItemBean.EmptyItemBean(
                icon = com.melremex.ai.module.home.R.drawable.icon96_video_default,
                text =context.getString(com.melremex.ai.module.res.R.string.prompt_like_content)
            )
            else -> MineMediaItemBean.EmptyItemBean(
                icon =com.melremex.ai.module.home.R.drawable.icon96_video_default,
                text =context.getString(com.melremex.ai.module.res.R.string.no_published_works)
            )
        }
    }

    /**
     * An unknown request type starts no request, so neither userWorks nor the flags receive a new
     * value.
     */
    fun initData(requestType: Int) {
        when (requestType) {
            PAGER_PUBLISH -> {
                fetchUserWorks()
            }

            PAGER_LIKE -> {
                getUserLikeWorks()
            }

            PAGER_REVIEW -> {
                getUserAuditWorks()
            }

            else -> {
            }
        }
    }

    var position = 0

    companion object{
        const val PAGER_PUBLISH = 101
        const val PAGER_LIKE = 102
        const val PAGER_REVIEW = 103
        /**
         * Serves both as the requested page size and as the threshold in checkState: any shorter
         * page is treated as the last one.
         */
        const val PAGE_SIZE = 20 // 每页 20 条数据
    }
}
