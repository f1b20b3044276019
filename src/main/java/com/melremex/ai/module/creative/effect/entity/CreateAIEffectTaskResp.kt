package com.melremex.ai.module.creative.effect.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 创建AI特效Response
 */
data class CreateAIEffectTaskResp(
    @SerializedName("task_id") val taskId: String
) : Serializable
