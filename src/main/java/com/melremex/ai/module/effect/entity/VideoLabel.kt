package com.melremex.ai.module.effect.entity

/** A choice shown on the form's config labels: its text, short text and whether it needs membership. */
interface VideoLabel {
    val label: String
    val shortLabel: String
    val isNeedVip: Boolean
}

data class VideoResolution(
    val name: String,
    val format: String,
    val quantity: Int,
    val isLimitFree: Boolean = false,
    val isVip: Boolean = false,
) : VideoLabel {
    override val label: String
        get() = format

    override val shortLabel: String
        get() = name

    override val isNeedVip: Boolean
        get() = isVip
}
