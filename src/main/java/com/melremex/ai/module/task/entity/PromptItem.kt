package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.resource.tree.AiConfig
import com.melremex.ai.module.common.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/** A prompt the user saved: [name] its title, [prompt] its text. */
data class PromptItem(
    @SerializedName("prompt_id") val promptId: String = "",
    val name: String = "",
    val prompt: String = "",
) : Serializable

/** A task's `ai_config` parameter (JSON text) as its list of configs; null when it doesn't parse. */
fun String.getTaskAiConfig(): List<AiConfig>? = runCatching {
    GsonUtil.gson.fromJson<List<AiConfig>>(this, object : TypeToken<List<AiConfig>>() {}.type)
}.getOrNull()
