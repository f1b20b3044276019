package com.melremex.ai.module.common.up

/** A local file to upload: its path, size in bytes and format (file suffix, e.g. "png"). */
data class MediaItem(
    val filePath: String,
    val size: Long,
    val format: String,
)
