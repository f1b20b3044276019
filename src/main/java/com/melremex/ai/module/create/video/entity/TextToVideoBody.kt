/*
 * Holds the request body for turning a text prompt into a video. Gson maps each snake_case JSON
 * key onto its Kotlin property, and the class is Serializable, so Java serialization can pass it
 * along whole.
 */
package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only mirrorControl and prompt must be given. The other optional fields default to null, which a
 * default Gson instance leaves out of the JSON. qty and idle are always sent, as 1 and 0 unless
 * set.
 */
data class TextToVideoBody(
    val duration: Int? = null,
    @SerializedName("mirror_control") val mirrorControl: MirrorControl,
    val prompt: String,
    val ratio: String? = null,
    val resolution: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("model_ver") val modelVer: String? = null,
    @SerializedName("add_bgm") val addBgm: Boolean? = null,
    val qty: Int = 1,
    val idle: Int = 0
) : Serializable
