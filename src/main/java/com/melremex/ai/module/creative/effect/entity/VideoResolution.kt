/*
 * Maps a video resolution option onto VideoLabel: format is the full label, name the short label,
 * and isVip the VIP check.
 */
package com.melremex.ai.module.creative.effect.entity

data class VideoResolution(
    val name: String,
    val format: String,
    val quantity: Int,
    val isLimitFree: Boolean = false,
    val isVip: Boolean = false,
) : VideoLabel {
    override fun getLabel(): String = format

    override fun getShortLabel(): String = name

    override fun isNeedVip(): Boolean = isVip
}
