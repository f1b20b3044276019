/*
 * Holds one input slot's state: its position, an optional upload coroutine job, and the local
 * file, file id, task id and task result that follow from it.
 */
package com.melremex.ai.module.creative.effect.entity

import com.melremex.ai.module.common.service.TaskService
import java.util.UUID
import kotlinx.coroutines.Job

data class CreativeEffectItem(
    val id: String = UUID.randomUUID().toString(),
    var position: Int,
    var uploadJob: Job? = null,
    var localFilePath: String? = null,
    var fileId: String? = null,
    var taskId: String? = null,
    var taskResult: TaskService.TaskResult? = null,
) {
    /**
     * Clears the file and task data but keeps id, position and uploadJob, so a running upload job
     * is left alone.
     */
    fun reset() {
        localFilePath = null
        fileId = null
        taskId = null
        taskResult = null
    }
}
