package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer of the speech, soundtrack and clone create calls: the new task's id. */
data class TaskEntity(
    @SerializedName("task_id") val taskId: String? = null,
) : Serializable
