package com.luck.picture.lib.entity

/** The largest picture an AI effect takes: [maxWidth] x [maxHeight] pixels and [maxSize] bytes. */
data class AiEffectLimit(
    val maxWidth: Int,
    val maxHeight: Int,
    val maxSize: Long,
)
