package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer of the text-to-music and text-to-sfx create calls. */
data class CreateAudioEntity(
    @SerializedName("task_id") val taskId: String? = null,
) : Serializable
