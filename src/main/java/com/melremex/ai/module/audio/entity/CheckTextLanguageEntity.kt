package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A language found in the checked text, with its share of the text (0..1). */
data class CheckTextLanguageEntity(
    @SerializedName("lang_code") val langCode: String? = null,
    val ratio: Float = 0f,
) : Serializable
