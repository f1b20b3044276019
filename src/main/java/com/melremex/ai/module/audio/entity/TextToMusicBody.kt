/*
 * Holds the parameters of a text-to-music request (length, prompt and count) plus optional user,
 * tracking and tracing strings that Gson writes under snake_case keys.
 */
package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextToMusicBody(
    val duration: Int,
    val prompt: String,
    val qty: Int,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
) : Serializable
