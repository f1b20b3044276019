package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Request body of voice cloning: the uploaded recording, its language and the text that was read. */
data class CloneVoiceBody(
    @SerializedName("file_id") val fileId: String,
    @SerializedName("lang_code") val langCode: String,
    val text: String? = null,
    @SerializedName("privacy_agree") val privacyAgree: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
) : Serializable
