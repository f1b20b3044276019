/*
 * Wraps a list of AI configs and two tracing ids, read by Gson from snake_case keys, with the ids
 * defaulting to 0.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AigcConfigParams(
    @SerializedName("ai_config") val aiConfig: List<AiConfig>? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: Long = 0,
    @SerializedName("tracing_res_id") val tracingResId: Long = 0
) : Serializable
