package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/** A voice speech can be made with. */
data class VoiceConfigItem(
    @SerializedName("voice_id") val voiceId: String? = null,
    val name: String? = null,
)
