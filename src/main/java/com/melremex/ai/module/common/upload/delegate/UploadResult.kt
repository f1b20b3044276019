package com.melremex.ai.module.common.upload.delegate

/**
 * 上传结果
 * @param uploadFilePath 上传的文件本地路径
 * @param fileName 上传的文件本地名
 */
data class UploadResult(
    val errorCode: Int = 0,
    val errorMessage: String? = null,
    val fileId: String? = null,
    val assetId: Long? = null,
    val taskId: String? = null,
    val uploadFilePath: String,
    val fileName: String? = null,
    val cloudName: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val tag: Any? = null,
    val jobId: String,
    val extData: String? = null,
) {
    // 是否成功
    val isSuccessful: Boolean
        get() = errorCode == 0


    // 是否合规检测不通过
    val isNonCompliance: Boolean
        get() = errorCode == 5610
}
