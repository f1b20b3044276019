package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A cloned voice: its clone task and state (0 waiting, 1 and 2 running, 3 done, 4 failed), its name, the
 * voice it made (used as a voice id) and the trial recording of it.
 */
data class CloneVoiceDetailsEntity(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("task_status") val taskStatus: Int = 0,
    val name: String = "",
    @SerializedName("voice_clone_file_id") val voiceCloneFileId: String = "",
    @SerializedName("voice_trial_file_id") val voiceTrialFileId: String = "",
    @SerializedName("lang_code") val langCode: String? = null,
) : Serializable
