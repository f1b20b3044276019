package com.melremex.ai.module.common.entity

/** Kind of video creation a route opens. */
enum class VideoGenerateType {
    VIDEO_CONTINUATION,
}
