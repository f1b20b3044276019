package com.melremex.ai.module.quicklycreate.entity

/**
 * EMPTY is the starting value of UploadImageEntity.uiStatus. No value marks a successful
 * recognition.
 */
enum class UIStatus {
    // 默认状态
    EMPTY,
    // 上传中
    UPLOADING,
    // 上传成功
    UPLOAD_SUCCESS,
    // 上传失败
    UPLOAD_FAILED,

    // 识别中
    LOADING,
    // 识别失败
    LOADING_FAILED
}
