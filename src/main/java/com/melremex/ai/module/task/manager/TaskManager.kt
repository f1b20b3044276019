/*
 * Keeps running AI tasks grouped by media type, polls each task's results on the main scope and
 * publishes them through LiveData and StateFlows. addTask registers a task through putOrCreate,
 * which rejects a task that shares an id with a held task of the same type. It then collects
 * queryResults, pushing each batch to resultLiveData and _resultStateFlow, and writes it into the
 * record map when needRecord is set. The record map is keyed by task id and pruned by the read
 * methods. cancelAllTask disposes every stored job handle and resets all state.
 */
package com.melremex.ai.module.task.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.TaskDetails
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.task.entity.TaskFilterStatusType
import com.melremex.ai.module.task.entity.TaskFilterType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object TaskManager {

    /**
     * Each per-type list only receives tasks whose ids are disjoint from every task already in it;
     * only cancelAllTask clears it.
     */
    private val allTasks = ConcurrentHashMap<TaskType, ArrayList<AITask>>()

    /**
     * Handles for jobs of accepted tasks, disposed and cleared together by cancelAllTask.
     */
    private val taskJobs = mutableListOf<DisposableHandle>()

    internal val resultLiveData = MutableLiveData<List<TaskService.TaskResult>>()

    /**
     * Filled from MMKV by getLocalTaskRecord and emptied by cancelAllTask.
     */
    private val taskRecordList = mutableSetOf<TaskService.TaskRecord>()
    /**
     * Keyed by task id, so a later record for the same id replaces the earlier one.
     */
    private val _recordStateFlow = MutableStateFlow<Map<String, TaskService.TaskRecord>>(mutableMapOf())//有结果待读取
    val recordStateFlow = _recordStateFlow.asStateFlow()

    internal val _resultStateFlow = MutableStateFlow<List<TaskService.TaskResult>>(emptyList())
    val resultStateFlow = _resultStateFlow.asStateFlow()

    private val _scrollToTopStateFlow = MutableStateFlow(false)
    val scrollToTopStateFlow = _scrollToTopStateFlow.asStateFlow()

    private val _filterFlow = MutableStateFlow(Pair(TaskFilterType.ALL, TaskFilterStatusType.ALL))
    val filterFlow = _filterFlow.asStateFlow()

    /**
     * Holds a timestamp; updateCredits sets it to the current time so collectors receive a new
     * value.
     */
    private val _creditsStateFlow = MutableStateFlow(System.currentTimeMillis())
    val creditsStateFlow = _creditsStateFlow.asStateFlow()

    /**
     * A parse failure or null result leaves the set unchanged, and the method returns the live set
     * rather than a copy.
     */
    private fun getLocalTaskRecord(): Set<TaskService.TaskRecord> {
        runCatching {
            GsonUtil.gson.fromJson<Set<TaskService.TaskRecord>>(
                MMKVManger.getTask(), object : TypeToken<Set<TaskService.TaskRecord>>() {}.type
            )
        }.getOrNull()?.let {
            taskRecordList.addAll(it)
        }
        return taskRecordList
    }

    private fun putOrCreate(taskType: TaskType, newTask: AITask): Boolean {
        // computeIfAbsent creates the per-type list on first use, so it is never null here.
        val list = allTasks.computeIfAbsent(taskType) { arrayListOf() }
        // Existing ids [a, b] and new ids [b, c] intersect on b, so the new task is rejected and
        // false is returned.
        if (list.isNullOrEmpty() || list.all { oldTask -> oldTask.taskIds.intersect(newTask.taskIds).isEmpty() }) {
            list.add(newTask)
            // Accepting a task resets both filters to ALL; a new main scope is used because
            // setFilter suspends.
            MainScope().launchSafely {
                setFilter(TaskFilterType.ALL, TaskFilterStatusType.ALL)
            }
            return true
        }
        return false
    }

    private fun saveLocalTaskRecord(list: Set<TaskService.TaskRecord>) {
        // If serialization fails, nothing is written and the stored value stays as it was.
        runCatching { GsonUtil.listToJson(list) }.getOrNull()?.let {
            MMKVManger.setTask(
                it
            )
        }
    }

    fun addTask(task: AITask) {
        // When canRun is false, the job below still launches but returns at once, and no handle is
        // stored for it.
        var canRun = putOrCreate(getTaskType(task), task)
        val job = MainScope().launchSafely {
            if (!canRun)return@launchSafely
            val ids = task.taskIds
            Gson().toJson(task,AITask::class.java)
            // For each id, a record with status "1" is seeded when needRecord is set, and the
            // tracking parameters are stored.
            ids.forEachIndexed { _, id ->

                if (task.needRecord){
                    addTaskRecord(mutableListOf(TaskService.TaskRecord(id, "1", false)))
                }
                CommonTrackManager.saveTaskInspirationCommonParam(id) //存储此次任务的公共参数，灵感 埋点在 放在任务里面
            }

            task.queryResults().collect {
                resultLiveData.postValue(it)
                _resultStateFlow.emit(it)
                if (!task.needRecord)return@collect
                // Only entries that failed or that carry details become records, so successful
                // entries without details are skipped.
                addTaskRecord(it.filter { !it.isSuccess || it.details != null }.map {
                    TaskService.TaskRecord(it.taskId, it.status, false, false, it.details)
                }.toMutableList())
            }
        }
        // A failure other than cancellation reports every id of the task with status "3", through
        // resultLiveData only; _resultStateFlow is not updated here.
        job.invokeOnCompletion { cause ->
            // Cancellation is not treated as a failure
            cause?.run { if (this is CancellationException) null else this }?.run {
                printStackTrace()
                resultLiveData.postValue(task.taskIds.map {
                    TaskService.TaskResult(
                        taskId = it,
                        status = "3",
                    )
                })
            }
        }
        // Only accepted tasks get a handle, so cancelAllTask can stop their polling.
        if (canRun) {
            taskJobs.add(object : DisposableHandle {
                override fun dispose() = job.cancel()
            })
        }
    }

    suspend fun addTaskRecord(newsTaskRecords: List<TaskService.TaskRecord>)  {

        // Working on a copy keeps the emitted map a separate instance; StateFlow drops a value
        // equal to the current one.
        val recordMap = _recordStateFlow.value.toMutableMap()

        newsTaskRecords.forEach {
            recordMap[it.taskId] = it
        }
        _recordStateFlow.emit(recordMap)
    }

    suspend fun cancelAllTask() {
        // Disposing cancels each job, so its completion handler sees a CancellationException and
        // posts nothing.
        taskJobs.apply {
            forEach { it.dispose() }
        }.clear()

        allTasks.clear()
        resultLiveData.postValue(emptyList())
        _resultStateFlow.emit(emptyList())
        _recordStateFlow.emit(mutableMapOf())
        _scrollToTopStateFlow.emit(false)
        taskRecordList.clear()
    }

    /**
     * Lookup order is the held task's cached result details, then that task's own getTaskDetails,
     * and if no held task has the id, a new task of the requested type (PhotoTask for anything but
     * AUDIO or VIDEO) queries it; taskType is only passed to that new task.
     */
    suspend fun getTaskDetails(
        taskId: String,
        taskType: Int = 1,
        type: TaskType
    ): TaskDetails? =
        allTasks.values.flatten().firstOrNull {
            it.taskIds.contains(taskId)
        }.let { task ->
            task?.getResult(taskId)?.details ?: if (task != null) {
                task.getTaskDetails(taskId)
            } else {
                when (type) {
                    TaskType.AUDIO -> {
                        AudioTask(
                            taskIds = arrayOf(taskId),
                            taskType = taskType,
                        )
                    }

                    TaskType.VIDEO -> {
                        VideoTask(
                            taskIds = arrayOf(taskId),
                            taskType = taskType,
                        )
                    }

                    else -> {
                        PhotoTask(
                            taskIds = arrayOf(taskId),
                            taskType = taskType,
                        )
                    }
                }.getTaskDetails(taskId)
            }
        }

    /**
     * Returns null when no held task owns the id.
     */
    fun getTaskResult(taskId: String) =
        allTasks.values.flatten().firstOrNull {
            it.taskIds.contains(taskId)
        }?.getResult(taskId)

    fun getTaskType(
        task: AITask
    ) = when (task) {
        is AudioTask -> TaskType.AUDIO
        is VideoTask -> TaskType.VIDEO
        else -> TaskType.PHOTO
    }

    /**
     * Uses the same disjointness test as putOrCreate and also creates an empty list for the type
     * as a side effect; it returns true only when a held task shares at least one id.
     */
    fun hasTask(task: AITask): Boolean {
        val list = allTasks.computeIfAbsent(getTaskType(task)) { arrayListOf() }
        return if (list.isNullOrEmpty()) {
            false
        } else if (list.all { oldTask ->
                oldTask.taskIds.intersect(task.taskIds).isEmpty()
            }) {
            false
        } else {
            true
        }
    }

    /**
     * True when the type has no list or an empty one.
     */
    fun isEmpty(taskType: TaskType) = allTasks[taskType].isNullOrEmpty()

    fun observeResult(owner: LifecycleOwner, observer: Observer<List<TaskService.TaskResult>>) {
        resultLiveData.observe(owner, observer)
    }

    /**
     * Forever observers are not tied to a lifecycle and stay registered until the caller removes
     * them.
     */
    fun observeResultForever(observer: Observer<List<TaskService.TaskResult>>) {
        resultLiveData.observeForever(observer)
    }

    /**
     * Drops every record whose status is "3" or "4" and emits the remaining ones.
     */
    suspend fun readAllTaskRecord() {
        val recordMaps = _recordStateFlow.value

        val modifiableMap = recordMaps.toMutableMap() // 修改为可变的 Map
        // 使用 values 属性获取所有的 TaskRecord 对象的集合
        val taskRecords = recordMaps.values

        // 遍历 TaskRecord 对象的集合
        for (taskRecord in taskRecords) {
            if (taskRecord.taskStatus == "3" || taskRecord.taskStatus == "4") {

                modifiableMap.remove(taskRecord.taskId)
            }
        }

        // 现在 modifiableMap 包含未读的 TaskRecord 对象

        _recordStateFlow.emit(modifiableMap)
    }

    /**
     * Marks the record's pop-up as shown; an unknown id emits nothing.
     */
    suspend fun readTaskPopRecord(taskId: String) {
        val records = _recordStateFlow.value.toMutableMap()
        records[taskId]?.run {
            records[taskId] = copy(hasShowPop = true)
            _recordStateFlow.emit(records)
        }
    }

    /**
     * The record is removed only when its status is neither "3" nor "4"; records in those statuses
     * are kept.
     */
    suspend fun readTaskRecord(taskId: String) {
        val records = _recordStateFlow.value.toMutableMap()
        records[taskId]?.run {
            if (!taskStatus.equals("3") && !taskStatus.equals("4")) {
                records.remove(taskId)
                _recordStateFlow.emit(records)
            }
        }
    }

    suspend fun scrollToTop(toTop: Boolean = true) {
       _scrollToTopStateFlow.emit(toTop)
    }

    /**
     * Null arguments keep the current parts, e.g. (ALL, ALL) with only statusType X gives (ALL,
     * X).
     */
    suspend fun setFilter(
        taskType: TaskFilterType? = null,
        statusType: TaskFilterStatusType? = null
    ) {
        _filterFlow.emit(_filterFlow.value.run {
            (taskType ?: first) to (statusType ?: second)
        })
    }

    /**
     * Sets the value directly, so nothing here actually suspends.
     */
    suspend fun updateCredits(){
        _creditsStateFlow.value = System.currentTimeMillis()
    }

}
