package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/** A group of camera moves (mirror controls) a video can be made with. */
data class MirrorCategory(
    @SerializedName("category_name") val categoryName: String? = null,
    val children: List<MirrorConfig>? = null,
)

/** One camera move: [mirrorValue] is what a task's parameters carry, [mirrorShowName] its name. */
data class MirrorConfig(
    @SerializedName("mirror_value") val mirrorValue: String? = null,
    @SerializedName("mirror_show_name") val mirrorShowName: String? = null,
)
