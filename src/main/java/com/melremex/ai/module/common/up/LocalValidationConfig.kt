package com.melremex.ai.module.common.up

/** What a file must be to be uploaded: at most [maxFileSize] bytes, in one of [formats] (lowercase). */
data class LocalValidationConfig(
    val maxFileSize: Long,
    val formats: List<String>?,
)
