package com.melremex.ai.module.common.up.handler

import com.melremex.ai.module.common.up.UploadContext
import com.melremex.ai.module.common.up.UploadHandler
import com.melremex.ai.module.common.up.UploadResult
import com.melremex.ai.module.common.entity.ImageComplianceBody
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.upload.ComplianceApi

/**
 * A step in the upload handler chain; next runs the remaining steps.
 * Has the uploaded image checked; a non-zero check code (5610: not compliant) ends the chain
 * as a Failure with that code.
 */
class ImageSensitiveCheckerHandler : UploadHandler {
    override suspend fun handle(
        context: UploadContext,
        next: suspend (UploadContext) -> UploadResult
    ): UploadResult {
        val check = RetrofitClient.create(ComplianceApi::class.java)
            .checkImage(ImageComplianceBody(context.fileId.orEmpty()))
        if (check.code != 0) {
            return UploadResult.Failure(context.mediaItem.filePath, context.tag, check.code, check.message)
        }
        return next(context)
    }
}
