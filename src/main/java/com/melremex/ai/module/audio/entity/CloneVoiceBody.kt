package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Request body of voice cloning: the uploaded recording, its language, the text read and the voice's name. */
data class CloneVoiceBody(
    @SerializedName("file_id") val fileId: String,
    @SerializedName("lang_code") val langCode: String? = null,
    val text: String? = null,
    val name: String? = null,
) : Serializable
