package com.melremex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.task.api.TaskApi
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.manager.TaskType
import kotlinx.coroutines.CancellationException

/**
 * The user's assets, page by page ([currentPage], set by the lists): finished creations of a type
 * (only the starred ones with isCollect 1) in [creationsListLiveData] (null when the request failed), and whether more pages follow in
 * [isLoadMoreListLiveData].
 */
class MyAssetsViewModel : ViewModel() {
    var currentPage = 1
    val creationsListLiveData = MutableLiveData<List<TaskEntity>?>()
    val isLoadMoreListLiveData = MutableLiveData<Boolean>()

    private val taskApi by lazy { TaskApi.create() }

    fun loadMyCreationsList(type: TaskType?, order: String? = null, keyword: String? = null, isCollect: Int? = null) {
        viewModelScope.launchSafely {
            val page = taskApi.getTaskList(
                category = type?.category, page = currentPage, pageSize = PAGE_SIZE,
                sortDirection = order, isStar = isCollect, keyword = keyword, taskStatus = "3"
            )
            val list = page.list.orEmpty()
            isLoadMoreListLiveData.value = currentPage * PAGE_SIZE < page.count
            creationsListLiveData.value = list
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) creationsListLiveData.postValue(null)
        }
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
