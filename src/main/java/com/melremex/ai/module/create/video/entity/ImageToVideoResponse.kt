/*
 * Wraps the task_id field of an image-to-video reply, defaulting to empty.
 */
package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageToVideoResponse(
    @SerializedName("task_id")
    val taskId: String = ""
) : Serializable
