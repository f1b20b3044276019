package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Request body for a soundtrack made for an uploaded video (its cloud file id). */
data class VideoSoundTrackBody(
    @SerializedName("file_id") val fileId: String,
    val prompt: String,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("share_file_ids") val shareFileIds: List<String>? = null,
    @SerializedName("share_id") val shareId: String? = null,
) : Serializable
