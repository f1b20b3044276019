/*
 * Serializable image entry of a video task, every property optional and null by default.
 */
package com.melremex.ai.module.task.entity

import java.io.Serializable

data class VideoTaskImage(
    val mark: String? = null,
    val img1: String? = null,
    val index: Int? = null,
    val uri: String? = null,
    val category: Int? = null
) : Serializable
