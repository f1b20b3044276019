package com.melremex.ai.module.common.up.handler

import com.melremex.ai.module.common.up.UploadContext
import com.melremex.ai.module.common.up.UploadHandler
import com.melremex.ai.module.common.up.UploadResult
import com.melremex.ai.module.common.driver.CloudHelper
import java.io.File

/**
 * A step in the upload handler chain; next runs the remaining steps.
 * Uploads the file to the cloud drive and keeps the drive's file id on the context.
 */
class UploaderHandler : UploadHandler {
    override suspend fun handle(
        context: UploadContext,
        next: suspend (UploadContext) -> UploadResult
    ): UploadResult {
        val path = context.mediaItem.filePath
        context.fileId = CloudHelper.upload(path, CloudHelper.Type.Upload, File(path).name).file_id
        return next(context)
    }
}
