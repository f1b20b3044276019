package com.melremex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.api.TaskApi
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.CancelTaskBody
import com.melremex.ai.module.task.entity.TaskFilterType
import com.melremex.ai.module.task.entity.TaskListEntity
import com.melremex.ai.module.task.manager.TaskManager
import java.util.concurrent.CancellationException

/**
 * The task lists: pages of the user's tasks by the filter in [TaskManager.filterFlow] (or the
 * list's own type), cancel, and saving a task's prompt. [taskListLiveData] holds the last page
 * read, null when it failed.
 */
class TaskViewModel : ViewModel() {

    val taskListLiveData = MutableLiveData<TaskListEntity?>()

    private val taskApi by lazy { TaskApi.create() }

    fun getTaskList(type: TaskFilterType? = null, page: Int) {
        val (filterType, status) = TaskManager.filterFlow.value
        viewModelScope.launchSafely {
            taskListLiveData.value = taskApi.getTaskList(
                category = (type ?: filterType).category,
                page = page,
                pageSize = PAGE_SIZE,
                taskStatus = status.taskStatus,
            )
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) taskListLiveData.postValue(null)
        }
    }

    fun isTaskListEmpty(): Boolean = taskListLiveData.value?.list.isNullOrEmpty()

    /**
     * Calls [onUpdate] when the tracked [results] tell of a task the list shows in another state,
     * or of one it doesn't show yet.
     */
    fun handleUpdate(results: List<TaskService.TaskResult>, onUpdate: () -> Unit) {
        val shown = taskListLiveData.value?.list.orEmpty().associateBy { it.taskId }
        if (results.any { shown[it.taskId]?.taskStatus?.toString() != it.status }) onUpdate()
    }

    fun cancelTask(taskId: String, callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            taskApi.cancelTask(taskId, CancelTaskBody())
            showToast(R.string.task_canceled_successfully)
            callback(true)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                showToast(R.string.task_canceled_failed)
                callback(false)
            }
        }
    }

    /** Saves a task's prompt to the user's prompts. */
    fun assetPrompts(req: AssetPromptsReq, taskStatus: String, taskType: String) {
        viewModelScope.launchSafely {
            taskApi.assetPrompts(req)
            TrackQTManager.track("task_save_prompt", mapOf("task_status" to taskStatus, "task_type" to taskType))
            showToast(R.string.saved_to_my_prompts)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                showToast((it as? CustomHttpException)?.message ?: com.melremex.ai.module.common.extensions.getStr(R.string.server_request_failed))
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
