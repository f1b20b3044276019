package com.melremex.ai.module.creative.effect.entity

data class VideoResolution(
    val name: String,
    val format: String,
    val quantity: Int,
    val isLimitFree: Boolean = false,
    val isVip: Boolean = false,
) : VideoLabel {
    /**
     * label exposes format, shortLabel exposes name, and isNeedVip mirrors isVip.
     */
    override val label: String
        get() = format

    override val shortLabel: String
        get() = name

    override val isNeedVip: Boolean
        get() = isVip
}
