/*
 * Holds a text-to-voice request for Gson: the text, a voice id, a task type and emotion, key,
 * loudness and speed settings, with optional user, tracking and language strings.
 */
package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Loudness is the only tuning value with a default, 50, which matches what initDefaults gives
 * toneVolume when the zero-volume flag is off.
 */
data class TextToVoiceBody(
    @SerializedName("emotion_choice") val emotionChoice: String,
    @SerializedName("key_adjustment") val keyAdjustment: Int,
    @SerializedName("loudness_adjustment") val loudnessAdjustment: Int = 50,
    @SerializedName("speed_adjustment") val speedAdjustment: Float,
    val text: String,
    @SerializedName("voice_id") val voiceId: String,
    @SerializedName("task_type") val taskType: Int,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("lang_code") val langCode: String? = null
) : Serializable
