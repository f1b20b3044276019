package com.melremex.ai.module.photo.entity

import androidx.annotation.DrawableRes
import java.io.Serializable

/** A chosen generation setting, shown as a label above the create button. */
interface PhotoLabel {
    val label: String
    val quantity: Int? get() = null
    val isNeedVip: Boolean get() = false
}

/** An aspect ratio of the image, [wRatio]:[hRatio]. */
data class Ratio(@DrawableRes val icon: Int, val wRatio: Int, val hRatio: Int) : PhotoLabel {
    override val label: String get() = "$wRatio:$hRatio"

    override fun toString() = label
}

/** A resolution: its shown [label], the [format] ("720P") the size is worked out from, and its [level]. */
data class Resolution(
    override val label: String,
    val format: String,
    val level: Int,
    override val isNeedVip: Boolean = false,
    val isLimitFree: Boolean = false,
) : PhotoLabel

/** How many images one request makes. */
data class PhotoQuantity(override val quantity: Int, override val isNeedVip: Boolean = false, val scene: Int? = null) : PhotoLabel {
    override val label: String get() = quantity.toString()
}

/** A generation mode (model version) of the "tm_model_ver" config. */
data class GenerateMode(
    val icon: String?,
    val name: String,
    val description: String,
    val version: String?,
    val isVip: Boolean = false,
) : PhotoLabel {
    override val label: String get() = name
    val desc: String get() = description
}

/** What the screen was opened with; leaving it changed asks first. */
data class AiPhotoDraft(
    val prompt: String?,
    val width: Int,
    val height: Int,
    val quantity: Int,
    val originImageUrl: String?,
    val referImageUrl: String?,
    val strength: Int?,
) : Serializable

/** What the redraw screen was opened with (prompt and original image); leaving it changed asks first. */
data class RedrawPhotoDraft(val prompt: String?, val originImageUri: String?) : Serializable

/** The state of a reference image: from none, through upload and recognition, to recognized. */
enum class UIStatus { EMPTY, UPLOADING, LOADING, LOADING_FAILED, RECOGNIZING, RECOGNIZED, RECOGNIZE_FAILED }
