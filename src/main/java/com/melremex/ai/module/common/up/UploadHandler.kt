/*
 * One stage: return next's result to continue, or return its own.
 */
package com.melremex.ai.module.common.up

interface UploadHandler{
    suspend fun handle(context: UploadContext, next: suspend (UploadContext) -> UploadResult): UploadResult
}
