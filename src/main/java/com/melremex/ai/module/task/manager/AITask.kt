/*
 * Each round of polling stores its results by task id, so getResult returns the latest state seen
 * for a task, or null before its first round. The flow is cold: each collection starts polling
 * again from every id in taskIds. AudioTask, VideoTask and PhotoTask add no behaviour; they only
 * pass their arguments on.
 */
package com.melremex.ai.module.task.manager

import com.melremex.ai.module.common.entity.QueryResultBody
import com.melremex.ai.module.common.entity.TaskDetails
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.task.api.TaskApi
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creation tasks followed until they end: [queryResults] asks the server the state of the ids
 * still running every [POLL_INTERVAL] ms and emits each round's results. A result carries the
 * task's details once the task has ended, and every round when [needStatus] is set.
 */
abstract class AITask(
    taskIds: Array<out String>,
    val taskType: Int,
    val pid: Int? = null,
    val needStatus: Boolean = false,
    val needRecord: Boolean = false,
) {
    /**
     * A copy of the array, so later changes to the caller's array don't change the ids polled.
     */
    val taskIds: List<String> = taskIds.toList()

    /**
     * A concurrent map, since the polling flow writes it while getResult may read it from another
     * thread.
     */
    private val results = ConcurrentHashMap<String, TaskService.TaskResult>()

    fun getResult(taskId: String): TaskService.TaskResult? = results[taskId]

    /**
     * Converts whatever the API returns by round-tripping it through a Gson JSON tree into
     * TaskDetails.
     */
    suspend fun getTaskDetails(taskId: String): TaskDetails? =
        TaskApi.createForLoopTask().getTaskDetails(taskId).let {
            GsonUtil.gson.fromJson(GsonUtil.gson.toJsonTree(it), TaskDetails::class.java)
        }

    fun queryResults(): Flow<List<TaskService.TaskResult>> = flow {
        // Starts with every id; each round narrows the list to the ids still running.
        var running = taskIds.toList()
        while (running.isNotEmpty()) {
            // Only running ids are asked for. With a, b and c, where b ends in round one, round
            // two asks for a and c.
            val round = TaskApi.createForLoopTask().queryTaskResult(QueryResultBody(running)).map { state ->
                val ended = state.taskStatus == 3 || state.taskStatus == 4
                // Details cost one extra call per id, made only for tasks with status 3 or 4
                // unless needStatus is set.
                val details = if (ended || needStatus) getTaskDetails(state.taskId) else null
                TaskService.TaskResult(state.taskId, state.taskStatus.toString(), details)
                    .also { results[it.taskId] = it }
            }
            emit(round)
            // The flow completes once no id in a round is still running, as judged by TaskResult's
            // isSuccess and isFailed.
            running = round.filter { !it.isSuccess && !it.isFailed }.map { it.taskId }
            // There is no wait after the last round, so the flow ends as soon as every task has
            // ended.
            if (running.isNotEmpty()) delay(POLL_INTERVAL)
        }
    }

    companion object {
        const val POLL_INTERVAL = 2000L
    }
}

class AudioTask(
    taskIds: Array<out String>,
    taskType: Int,
    pid: Int? = null,
    needStatus: Boolean = false,
    needRecord: Boolean = false,
) : AITask(taskIds, taskType, pid, needStatus, needRecord)

class VideoTask(
    taskIds: Array<out String>,
    taskType: Int,
    pid: Int? = null,
    needStatus: Boolean = false,
    needRecord: Boolean = false,
) : AITask(taskIds, taskType, pid, needStatus, needRecord)

class PhotoTask(
    taskIds: Array<out String>,
    taskType: Int,
    pid: Int? = null,
    needStatus: Boolean = false,
    needRecord: Boolean = false,
) : AITask(taskIds, taskType, pid, needStatus, needRecord)
