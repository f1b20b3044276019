package com.melremex.ai.module.common.entity

/** Track data handed to a video creation screen (as JSON) by the route that opens it. */
data class VideoGenerateRouteParamsTrackEntity(
    val generateType: VideoGenerateType? = null,
    val source: String = "",
    val entry: String? = null,
    val model: String? = null,
    val previousPathName: String? = null,
    var functionName: String? = null,
    var pageName: String? = null,
) {
    /** The tracking parameters, the ones given only. */
    fun toTrackMap(): Map<String, Any> = listOf(
        "generate_type" to generateType?.name, "source" to source, "entry" to entry, "model" to model,
        "previous_path_name" to previousPathName, "function_name" to functionName, "page_name" to pageName,
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
