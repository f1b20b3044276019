package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.common.entity.I18nData

/** One video model of the config "tm_model_ver": its [version] goes with each creation as X-Model-Ver. */
data class VideoModelVersionEntity(
    val version: String? = null,
    val name: I18nData? = null,
    val desc: I18nData? = null,
    val icon: String? = null,
    @SerializedName("image_to_video") val imageToVideo: ModelAbility? = null,
    val isRecommended: Boolean = false,
) {
    /** What the model allows for a creation mode: [idle] whether it takes idle (free, queued) tasks. */
    data class ModelAbility(val idle: Boolean? = null)
}
