package com.melremex.ai.module.common.entity

/** Settings that open the text-to-video screen pre-filled (sent to it as JSON). */
data class Text2VideoConfig(
    val prompt: String = "",
    val resolution: String = "",
    val ratio: String = "",
    val duration: Int = 0,
    val mirror: String = "",
    val modelVer: String? = null,
    val tracingResId: String? = null,
    val tracingOriginId: String? = null,
    val taskId: String? = null,
    val shareId: String? = null,
    val idle: Int? = null,
    val qty: Int = 1,
    val addBgm: Boolean = false,
)
