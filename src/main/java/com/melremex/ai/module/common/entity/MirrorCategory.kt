package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/**
 * A category of camera movements of the configs "tmai_video_mirror_list(_v2)": its label and its
 * movements (an empty [MirrorConfig.mirrorValue] is "no camera movement").
 */
data class MirrorCategory(
    @SerializedName("mirror_label") val mirrorLabel: String? = null,
    val children: List<MirrorConfig>? = null,
)

/** One camera movement: [mirrorValue] is what a task's parameters carry, [mirrorShowName] its name. */
data class MirrorConfig(
    @SerializedName("webp_link") val webpLink: String? = null,
    @SerializedName("mirror_show_name") val mirrorShowName: String? = null,
    @SerializedName("mirror_value") val mirrorValue: String? = null,
)
