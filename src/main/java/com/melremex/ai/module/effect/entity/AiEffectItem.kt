/*
 * Holds the state of one displayed entry: its upload coroutine job, local file path, server file,
 * task and share ids, task result and UI status. reset() cancels an active upload and clears all
 * of these, but keeps id, position and itemType, so the entry can be reused in the same slot.
 */
package com.melremex.ai.module.effect.entity

import com.melremex.ai.module.common.service.TaskService
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * UI显示的单个条目
 */
data class AiEffectItem(
    internal var id: String = UUID.randomUUID().toString(), // UI 部分的唯一标识

    var position: Int = 0, // UI 部分的单个条目的 position 位置
    var uploadJob: Job? = null, // 单个条目上传任务

    var localFilePath: String? = null, // 本地文件路径
    var fileId: String? = null, // 文件ID
    var taskId: String? = null, // 任务ID
    var shareId: String? = null,

    var taskResult: TaskService.TaskResult? = null,
    var uiStatus: UIStatus = UIStatus.EMPTY,
    var itemType: Int = 0,
) {
    fun reset() {
        // 取消上传
        if (uploadJob?.isActive == true) {
            // The job is cancelled and dropped only while it is still active; a finished job stays
            // referenced until it is replaced.
            uploadJob?.cancel(CancellationException())
            uploadJob = null
        }
        localFilePath = null
        fileId = null
        taskId = null
        taskResult = null
        shareId = null
        uiStatus = UIStatus.EMPTY
    }
}
