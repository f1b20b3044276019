/*
 * Request body that sends the task info id under the task_info_id key.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareTaskBody(
    @SerializedName("task_info_id")
    val taskInfoId: String
): Serializable
