package com.melremex.ai.module.common.entity

import java.io.Serializable

/**
 * What the video continuation screen starts from: the clip to continue ([sourceFileId], with its
 * cover and size), the prompt, and the task and share it comes from.
 */
data class VideoContinuationConfig(
    val sourceFileId: String? = null,
    val prompt: String = "",
    val taskId: String? = null,
    val shareId: String? = null,
    val videoCover: String? = null,
    val width: Int? = null,
    val height: Int? = null,
) : Serializable
