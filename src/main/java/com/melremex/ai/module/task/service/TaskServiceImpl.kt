/*
 * Routes task-service calls to the shared TaskManager, turning task ids into AudioTask, VideoTask
 * or PhotoTask objects according to their category. For non-VIP users it can open the purchase
 * page once generation use is high. It decides this from an A/B flag and the server's generation
 * count, and a persisted MMKV flag stops it from repeating. loopTasks pages through the server's
 * unfinished tasks and re-adds each one to TaskManager so their progress is tracked again.
 * RouterParams.addCategory and the MMKV flags are shared state written here and read elsewhere.
 */
package com.melremex.ai.module.task.service

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quicktracking.sdk.android.abtest.OnABTestResultCallBack
import com.quicktracking.sdk.android.abtest.QTABTest
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.task.api.TaskApi
import com.melremex.ai.module.task.dialog.TaskQueueFullDialog
import com.melremex.ai.module.task.entity.GenerateCount
import com.melremex.ai.module.task.manager.AudioTask
import com.melremex.ai.module.task.manager.PhotoTask
import com.melremex.ai.module.task.manager.TaskManager
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.manager.VideoTask
import com.ws.libs.app.AppManager
import com.ws.thirds.pay.common.PayTrackData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * ARouter looks up this implementation by this path.
 */
@Route(path = "/module_task/task_service")
class TaskServiceImpl : TaskService {

    /**
     * Wraps the single id in a one-element array so both entry points build tasks the same way.
     */
    override fun addTask(taskId: String, category: Int, taskType: Int, pid: Int?, needRecord: Boolean, needDetails: Boolean) {
        addTasks(arrayOf(taskId), category, taskType, pid, needRecord, needDetails)
    }

    override suspend fun cancelAllTask() {
        TaskManager.cancelAllTask()
    }

    /**
     * The callback gets true only after the purchase page was opened and the owner resumed again.
     * VIP users, users already prompted and every early exit get false.
     */
    override fun checkTaskCountAndTriggerPurchase(owner: LifecycleOwner, codeType: String, callback: (Boolean) -> Unit) {
        if (!getAccount().isVIP()) {
            if (!MMKVManger.isLimitCreateTriggerPurchase()) {
                //检查是否超量购买引导
                owner.lifecycleScope.launchSafely {
                    // Use the cached A/B flag if present, otherwise fetch it (10 s timeout, default false)
                    val abKey = "show_buy_page"
                    val canShowBuyPage: Boolean? =
                        (if (MMKVManger.commonmmkv.containsKey(abKey)) MMKVManger.commonmmkv.decodeBool(abKey) else null)
                            ?: suspendCancellableCoroutine<Boolean?> { continuation ->
                                QTABTest.shareInstance().fetchABTestFromCacheThenServer(
                                    abKey,
                                    10000,
                                    false,
                                    OnABTestResultCallBack<Boolean> { result ->
                                        continuation.resume(result?.value)
                                    }
                                )
                                continuation.invokeOnCancellation { it?.printStackTrace() }
                            }
                    // A null result, from a missing cached value or an empty fetch result, counts
                    // as false.
                    if (canShowBuyPage != true) {
                        callback(false)
                        return@launchSafely
                    }
                    val generateCount: GenerateCount = TaskApi.create().getGenerateCount()
                    // For example, a count of 3 opens the purchase page and sets the flag, so the
                    // check at the top skips this whole branch from then on.
                    if (generateCount.count >= 3) {
                        MMKVManger.setLimitCreateTriggerPurchase()
                        forwardBuyMember(PayTrackData(codeType))
                        //购买后监听生命周期,从购买返回后进行回调
                        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            // Adding an observer to an owner that is already resumed dispatches
                            // onResume right away. Resumes within 300 ms of registration are
                            // ignored, so only the return from the purchase page triggers the
                            // callback.
                            private val startTime: Long = SystemClock.elapsedRealtime()
                            override fun onResume(owner: LifecycleOwner) {
                                val nowTime: Long = SystemClock.elapsedRealtime()
                                if (nowTime - startTime < 300) return
                                // Removing the observer first makes the callback fire at most
                                // once.
                                owner.lifecycle.removeObserver(this)
                                callback(true)
                            }
                        })
                    } else {
                        callback(false)
                    }
                }.invokeOnCompletion { if ((it != null) && (it !is CancellationException)) callback(false) }
                // Returning here stops the synchronous callback(false) below, because the
                // coroutine will answer later.
                return
            }
        }
        callback(false)
    }

    override fun getTaskRecordCollect(): StateFlow<Map<String, TaskService.TaskRecord>> {
        return TaskManager.recordStateFlow
    }

    /**
     * Statuses "0", "1" and "2" count as in progress, "4" as failed and "3" as succeeded. The
     * first element of the pair is always the in-progress count. For example, statuses
     * {"4","1","2"} give (2, FAILED) outside the task tab and (2, GENERATING) inside it. An empty
     * set gives null.
     */
    override fun getTaskRecordState(
        list: Set<TaskService.TaskRecord>, inTaskTab: Boolean
    ): Pair<Int, TaskService.TaskRecordState>? {
        val totalSize = list.count {
            it.taskStatus == "1" ||
                    it.taskStatus == "2" ||
                    it.taskStatus == "0"
        }
        val failedSize = list.count { it.taskStatus == "4" }
        val successSize = list.count { it.taskStatus == "3" }
        list.joinToString { it.taskId }
        // Inside the task tab only in-progress work is reported. Elsewhere failure outranks
        // success, and success outranks generating.
        if (inTaskTab) {
            if (totalSize > 0) return Pair(totalSize, TaskService.TaskRecordState.GENERATING)
        } else {
            if (failedSize > 0) return Pair(totalSize, TaskService.TaskRecordState.FAILED)
            if (successSize > 0) return Pair(totalSize, TaskService.TaskRecordState.SUCCESS)
            if (totalSize > 0) return Pair(totalSize, TaskService.TaskRecordState.GENERATING)
        }
        return null
    }

    override fun getTaskResult(taskId: String): TaskService.TaskResult? {
        return TaskManager.getTaskResult(taskId)
    }

    override fun getTaskResultCollect(): StateFlow<List<TaskService.TaskResult>> {
        return TaskManager.resultStateFlow
    }

    override fun init(context: Context?) {
        super.init(context)
    }

    override fun addTasks(
        taskIds: Array<out String>,
        category: Int,
        taskType: Int,
        pid: Int?,
        needRecord: Boolean,
        needDetails: Boolean
    ) {
        // The category is stored in shared router state before the task is queued, whatever its
        // type.
        RouterParams.addCategory = category
            if (category == TaskType.AUDIO.category) {
                TaskManager.addTask(
                    AudioTask(taskIds, taskType, pid, needDetails, needRecord)
                )
            } else if (category == TaskType.VIDEO.category) {
                TaskManager.addTask(
                    VideoTask(taskIds, taskType, pid, needDetails, needRecord)
                )
            } else {
                TaskManager.addTask(
                    PhotoTask(taskIds, taskType, pid, needDetails, needRecord)
                )
            }
    }

    /**
     * Only two error codes are handled: 745602 means a queue limit of 10 and 745601 a limit of 5,
     * which is then shown in TaskQueueFullDialog. The result is true for both codes even when no
     * activity is available to show the dialog. Any other code returns false, so the caller
     * handles the error itself.
     */
    override fun isTaskQueueFull(e: CustomHttpException): Boolean {
        if (e.code == 745602 || e.code == 745601) {
            val queueLimit = if (e.code == 745602) {
                10
            } else {
                5
            }
            val topActivity = AppManager.getTopActivity() ?: return true
            TaskQueueFullDialog(topActivity, queueLimit, queueLimit).show()
            return true
        }
        return false
    }

    override fun observeTaskResult(
        owner: LifecycleOwner,
        observer: Observer<List<TaskService.TaskResult>>
    ) {
       TaskManager.observeResult(owner,observer)
    }

    override fun observeTaskResultForever(observer: Observer<List<TaskService.TaskResult>>) {
        TaskManager.observeResultForever(observer)
    }

    override suspend fun readAllTaskRecord() {
        TaskManager.readAllTaskRecord()
    }

    override suspend fun readTaskPopRecord(taskId: String) {
        TaskManager.readTaskPopRecord(taskId)
    }

    override suspend fun scrollToTop() {
        TaskManager.scrollToTop()
    }


    override fun loopTasks() {
        var page = 1
        val pageSize = 50
        // MainScope is not tied to any lifecycle, so the paging continues until the last page or
        // the first error.
        MainScope().launchSafely {
            val taskApi = TaskApi.create()
            var hasMore = loopTasks(taskApi, page, pageSize)
            while (hasMore) {
                // The page is incremented before each request, so pages 1, 2, 3 and so on are
                // fetched in order.
                hasMore = loopTasks(taskApi, ++page, pageSize)
            }
        }.invokeOnCompletion {
            // Errors are only printed, so a failed page ends the loop without retrying.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * Requests unfinished tasks, filtering on status "0,1,2", and re-adds each one with type 1. It
     * returns whether more pages are expected.
     */
    private suspend fun loopTasks(taskApi: TaskApi, page: Int, pageSize: Int): Boolean {
        val taskStatusList = listOf(0, 1, 2)
        return taskApi.getTaskList(
            null,
            page,
            pageSize,
            null,
            null,
            null,
            null,
            taskStatusList.joinToString(separator = ","),
            null
        ).apply {
            // A null list adds nothing, but the total count still decides whether paging
            // continues.
            val task = list?.map {
                if (it.category == TaskType.AUDIO.category) {
                    AudioTask(arrayOf(it.taskId), 1, needStatus = true, needRecord = true)
                } else if (it.category == TaskType.VIDEO.category) {
                    VideoTask(arrayOf(it.taskId), 1, needStatus = true, needRecord = true)
                } else {
                    PhotoTask(arrayOf(it.taskId), 1, needStatus = true, needRecord = true)
                }
            }
            task?.forEach(TaskManager::addTask)
        }.let { it.count >= page * pageSize }
    }

}
