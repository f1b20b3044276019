package com.melremex.ai.module.creative.effect.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 创建AI特效Body
 */
data class CreateAIEffectBody(
    @SerializedName("ai_config") val aiConfig: String,
    @SerializedName("crc_category_type") val categoryType: Int, //作品类型
    @SerializedName("tracing_res_id") val tracingResId: String, //资源id
    @SerializedName("tracing_origin_id") val tracingOriginId: String,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,// 请求参数parent_task_id传上父级任务id
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
) : Serializable
