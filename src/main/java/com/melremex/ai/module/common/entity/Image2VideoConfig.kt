/*
 * Holds the settings for one image-to-video request: source images, prompt and output options,
 * with defaults for resolution, ratio, duration and count.
 */
package com.melremex.ai.module.common.entity

import java.io.Serializable

/**
 * Only parentTaskId and idle are var, so they can change after the object is built.
 */
data class Image2VideoConfig(
    val firstImageUri: String,
    val tailImageUri: String? = null,
    val prompt: String,
    val resolution: String = "720p",
    val ratio: String? = "original",
    val duration: Int = 5,
    val mirrorControlValue: String = "",
    var parentTaskId: String? = null,
    var idle: Int? = null,
    val qty: Int = 1,
    val modelVer: String? = null,
    val shareId: String? = null,
    val addBgm: Boolean = false,
    val tracingResId: String? = null,
    val tracingOriginId: String? = null
) : Serializable
