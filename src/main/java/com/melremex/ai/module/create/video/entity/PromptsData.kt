/*
 * Pairs a title with prompt text, and either may be null.
 */
package com.melremex.ai.module.create.video.entity

import java.io.Serializable

data class PromptsData(
    val title: String?,
    val prompt: String?
): Serializable
