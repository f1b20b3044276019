package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A cloned voice: its clone task, state (0 waiting, 1 running, 2 done, 3 failed), name and voice. */
data class CloneVoiceDetailsEntity(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("task_status") val taskStatus: Int = 0,
    val name: String = "",
    @SerializedName("voice_id") val voiceId: String = "",
    @SerializedName("file_id") val fileId: String = "",
    @SerializedName("audio_url") val audioUrl: String = "",
    @SerializedName("lang_code") val langCode: String? = null,
) : Serializable
