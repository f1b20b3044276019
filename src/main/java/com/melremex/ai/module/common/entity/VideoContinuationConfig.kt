package com.melremex.ai.module.common.entity

import java.io.Serializable

/**
 * Settings that open video continuation pre-filled (sent to it as JSON): the video to extend (its
 * file id, cover and size), the prompt and settings, and where it came from.
 */
data class VideoContinuationConfig(
    val videoFileId: String? = null,
    val videoCover: String? = null,
    val videoWidth: Int? = null,
    val videoHeight: Int? = null,
    val prompt: String? = null,
    val resolution: String? = null,
    val duration: Int? = null,
    val ratio: String? = null,
    val mirrorControlValue: String? = null,
    val parentTaskId: String? = null,
    val shareId: String? = null,
    val tracingResId: String? = null,
    val tracingOriginId: String? = null,
) : Serializable
