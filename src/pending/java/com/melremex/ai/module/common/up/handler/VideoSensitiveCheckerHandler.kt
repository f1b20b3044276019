package com.melremex.ai.module.common.up.handler

import com.melremex.ai.module.common.up.UploadContext
import com.melremex.ai.module.common.up.UploadHandler
import com.melremex.ai.module.common.up.UploadResult

/**
 * A step in the upload handler chain; next runs the remaining steps.
 */
class VideoSensitiveCheckerHandler :UploadHandler {
    override suspend fun handle(
        context: UploadContext,
        next: suspend (UploadContext) -> UploadResult
    ): UploadResult {
        TODO("Not yet implemented")
    }
}
