/*
 * Carries one upload's inputs through the handlers; a stage may set fileId.
 */
package com.melremex.ai.module.common.up

data class UploadContext(
    val functionName: String,
    val mediaItem: MediaItem,
    val config: LocalValidationConfig,
    val eventTracker: EventTracker? = null,
    val tag: Any? = null,
    var fileId: String? = null,
)
