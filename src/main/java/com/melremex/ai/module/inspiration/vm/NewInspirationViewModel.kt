/*
 * Loads the community category tree and exposes it as two LiveData streams: the full top-level
 * list and one child node matched by slug. getCommunityCategoryUrl drives the load. Logged-in
 * users also get behavior data fetched in parallel, and its personalizedRecommend value is passed
 * on. A failed load posts null to both streams.
 */
package com.melremex.ai.module.inspiration.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.agent.home.HomeServiceProxy
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.home.entity.Category
import com.melremex.ai.module.home.entity.Children
import com.melremex.ai.module.inspiration.api.NewInspirationApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class NewInspirationViewModel: ViewModel(){
    private val inspirationApi by lazy {
        RetrofitClient.create(NewInspirationApi::class.java)
    }

    private val _tabData= MutableLiveData<Children>()
    val tabData:LiveData<Children> =_tabData

    private val _parentTabList = MutableLiveData<List<Category>>()
    val parentTabList: LiveData<List<Category>> = _parentTabList

    private var categoryJob: Job? = null

    fun getCommunityCategoryUrl() {
        // Cancel a load that is still running so that a slower earlier response cannot post over a
        // newer one.
        categoryJob?.takeIf { it.isActive }?.cancel()

        categoryJob =
            viewModelScope.launchSafely {
                // Logged-out path: only the category request runs, and findLastLevelChildren gets
                // a fixed recommend of 1.
                if (!getAccount().isLogin) {
                    val categoryData = inspirationApi.getCommunityCategoryUrl()
                    val lastLevelChildren =
                        findLastLevelChildren(
                            categoryData?.list,
                            "melremex_app_linggan",
                            1
                        )
                    _parentTabList.postValue(categoryData?.list)
                    _tabData.postValue(lastLevelChildren)
                    return@launchSafely
                }

                // Both requests start at the same time. If either one throws, this coroutine fails
                // and the completion handler below clears the data.
                val behaviorJob = async { inspirationApi.userBehavior() }
                val categoryJob = async { inspirationApi.getCommunityCategoryUrl() }

                val habit = behaviorJob.await()
                val categoryData = categoryJob.await()

                val lastLevelChildren =
                    findLastLevelChildren(
                        categoryData?.list,
                        "melremex_app_linggan",
                        habit.personalizedRecommend
                    )
                // Passes the fetched personalizedRecommend value to the home module before the
                // tabs are published.
                HomeServiceProxy.updateIndividuationData(habit.personalizedRecommend)
                _tabData.postValue(lastLevelChildren)
                _parentTabList.postValue(categoryData?.list)
            }

        // Real failures post null to both streams. Cancellation caused by a newer call is ignored,
        // so it does not blank data that the new load will replace.
        categoryJob?.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                _tabData.postValue(null)
                _parentTabList.postValue(null)
            }
        }
    }

    /**
     * 取 list 中的第一项，在它的 children 集合中查找 slug 为 parentSlug 的项。
     * recommend 暂未参与查找。
     */
    fun findLastLevelChildren(
        list: List<Category>?,
        parentSlug: String,
        recommend: Int
    ): Children? {
        // Searches only the first category: with list [A, B], only A.children is checked, and a
        // null or empty list returns null.
        return list
            ?.getOrNull(0)
            ?.children
            ?.find {
                it.slug == parentSlug
            }
    }

    // 从某级children中 获取它的子集合
    fun getChildrenList(children:Children?): List<Children>?{
        return children?.children
    }
}
