package com.melremex.ai.module.common.upload

/** What an upload is for, reported with its upload events. */
data class UploadTrackData(
    /** The feature the file is uploaded to, e.g. "melremex_refer_image_to_image". */
    val functionName: String? = null,
)
