/*
 * Models one upload's outcome as exactly two cases, so a when expression over it needs no else
 * branch.
 */
package com.melremex.ai.module.common.up

/**
 *   上传结果定义
 * */
sealed class UploadResult {
    /**
     * Only uploadFilePath and jobId are required; every other field defaults to null.
     */
    data class Success(
        val fileId: String? = null,
        val assetId: Long? = null,
        val taskId: String? = null,      // 任务ID
        val uploadFilePath: String,
        val fileName: String? = null,
        val cloudName: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val tag: Any? = null,
        val jobId: String
    ) : UploadResult()

    data class Failure(
        val uploadFilePath: String,
        val tag: Any? = null,
        val errorCode: Int,
        val message: String
    ) : UploadResult()
}
