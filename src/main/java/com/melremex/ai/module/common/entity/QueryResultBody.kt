package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/** Asks the state of several tasks at once. */
data class QueryResultBody(@SerializedName("task_ids") val taskIds: List<String>)

/** The state of one task: [taskStatus] as in [TaskDetails]. */
data class QueryTaskResult(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("task_status") val taskStatus: Int = 0,
)
