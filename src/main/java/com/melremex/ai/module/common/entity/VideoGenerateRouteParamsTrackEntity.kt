package com.melremex.ai.module.common.entity

/** Track data handed to a video creation screen (as JSON) by the route that opens it. */
data class VideoGenerateRouteParamsTrackEntity(
    val generateType: VideoGenerateType? = null,
    val source: String = "",
    val entry: String? = null,
    val model: String? = null,
    val previousPathName: String? = null,
)
