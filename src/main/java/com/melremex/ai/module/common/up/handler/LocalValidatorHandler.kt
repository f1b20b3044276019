/*
 * Ends the chain with a 1001 Failure when the file exceeds the configured size limit or its
 * lowercased format is not listed; otherwise it calls next unchanged.
 */
package com.melremex.ai.module.common.up.handler

import com.melremex.ai.module.common.up.UploadContext
import com.melremex.ai.module.common.up.UploadHandler
import com.melremex.ai.module.common.up.UploadResult

class LocalValidatorHandler : UploadHandler {
    override suspend fun handle(
        context: UploadContext,
        next: suspend (UploadContext) -> UploadResult
    ): UploadResult {
        //   校验文件大小
        val isSizeValid = context.mediaItem.size <= context.config.maxFileSize
        //   校验文件格式
        val isFormatValid = context.config.formats?.contains(context.mediaItem.format.lowercase()) == true
        // A null formats list counts as an unsupported format.
        if (isSizeValid.not() || isFormatValid.not()) {
            // When both checks fail, only the size reason is reported.
            val reason = if (isSizeValid.not()) "文件过大" else "不支持的文件格式"
            return UploadResult.Failure(
                context.mediaItem.filePath,
                context.tag,
                1001,
                reason
            )
        }
        return next(context)
    }
}
