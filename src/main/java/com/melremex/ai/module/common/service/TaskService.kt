package com.melremex.ai.module.common.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider
import com.melremex.ai.module.common.entity.TaskDetails
import com.melremex.ai.module.common.helper.http.CustomHttpException
import kotlinx.coroutines.flow.StateFlow

/**
 * Creation tasks: the creators hand each new task id here ([addTask]; category 1 photo, 2 video,
 * 3 audio) and the service polls it until its results are in. Provided through ARouter
 * ("/module_task/task_service").
 */
interface TaskService : IProvider {

    override fun init(context: Context?) {}

    fun addTask(
        taskId: String,
        category: Int,
        taskType: Int = 1,
        pid: Int? = null,
        needRecord: Boolean = true,
        needDetails: Boolean = false,
    )

    fun addTasks(
        taskIds: Array<out String>,
        category: Int,
        taskType: Int = 1,
        pid: Int? = null,
        needRecord: Boolean = true,
        needDetails: Boolean = false,
    )

    suspend fun cancelAllTask()

    /** Opens the purchase guide for free users past their creation count; [callback] tells whether it was shown. */
    fun checkTaskCountAndTriggerPurchase(owner: LifecycleOwner, codeType: String, callback: (Boolean) -> Unit)

    fun getTaskRecordCollect(): StateFlow<Map<String, TaskRecord>>

    /** The number of running tasks in [list] and the state the task badge shows, or null for none. */
    fun getTaskRecordState(list: Set<TaskRecord>, inTaskTab: Boolean): Pair<Int, TaskRecordState>?

    fun getTaskResult(taskId: String): TaskResult?

    fun getTaskResultCollect(): StateFlow<List<TaskResult>>

    /** True (after telling the user) when [e] is the server's "task queue full" error. */
    fun isTaskQueueFull(e: CustomHttpException): Boolean

    fun observeTaskResult(owner: LifecycleOwner, observer: Observer<List<TaskResult>>)

    fun observeTaskResultForever(observer: Observer<List<TaskResult>>)

    suspend fun readAllTaskRecord()

    suspend fun readTaskPopRecord(taskId: String)

    suspend fun scrollToTop()

    /** Picks up, after login, the account's tasks that are still running. */
    fun loopTasks()

    /**
     * Latest state of one task; [status] "0".."2" running, "3" success, "4" failed; [details] the
     * task's record, when it was read.
     */
    data class TaskResult(
        val taskId: String,
        val status: String = "1",
        val details: TaskDetails? = null,
    ) {
        val isSuccess: Boolean get() = status == "3"
        val isFailed: Boolean get() = status == "4"
    }

    /**
     * A task shown on the task badge until read; [taskStatus] as in [TaskResult.status]. The
     * main screen pops up the result of a finished task that has [details] once ([hasShowPop]).
     */
    data class TaskRecord(
        val taskId: String,
        val taskStatus: String,
        val hasRead: Boolean = false,
        val hasShowPop: Boolean = false,
        val details: TaskDetails? = null,
    )

    enum class TaskRecordState { GENERATING, SUCCESS, FAILED }
}
