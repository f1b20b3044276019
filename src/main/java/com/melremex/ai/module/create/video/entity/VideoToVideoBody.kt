/*
 * Models a video-to-video request for Gson, whose SerializedName annotations map the camel-case
 * properties to snake_case JSON keys.
 */
package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must supply videoUri, prompt, resolution, duration and ratio; mirrorControl, userData,
 * trackData, parentTaskId and the share and tracing fields default to null.
 */
data class VideoToVideoBody(

    @SerializedName("video_uri") val videoUri: String,

    val prompt: String,

    @SerializedName("mirror_control") val mirrorControl: MirrorControl? = null,

    val resolution: String,

    val duration: Int,

    val ratio: String,


    @SerializedName("user_data") val userData: String? = null,

    @SerializedName("track_data") val trackData: String? = null,

    @SerializedName("parent_task_id") val parentTaskId: String? = null,

    @SerializedName("share_file_ids") val shareFileIds: List<String>? = null,
    @SerializedName("share_id") val shareId: String? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null
) : Serializable
