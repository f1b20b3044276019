package com.melremex.ai.module.common.upload

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams

/** Reports the steps of a media upload: the file check, the end of the upload, its success. */
interface UploadEventTracker {

    /**
     * A picked file was checked against the upload limits.
     * @param result "success" or "fail"
     * @param fileSize in KB
     * @param duration of a video, in seconds
     */
    fun trackFileApply(
        trackData: UploadTrackData?,
        result: String,
        failReason: String?,
        fileType: String,
        fileFormat: String,
        fileSize: Long,
        width: Int,
        height: Int,
        duration: Long? = null,
    )

    /** The upload ended, successfully when [error] is null; [uploadDuration] in seconds. */
    fun trackCompleteEvent(
        trackData: UploadTrackData?,
        filePath: String,
        mimeType: String?,
        uploadDuration: Long,
        error: Throwable?,
    )

    /** The file was uploaded as [fileId]; [uploadType] is "direct upload" or "asset upload". */
    fun trackUploadCompleteEvent(
        trackData: UploadTrackData?,
        sourcePath: String,
        mimeType: String?,
        uploadDuration: Long,
        fileId: String,
        uploadType: String,
    )
}

/** The upload events as analytics events. */
class UploadMediaEventTracker : UploadEventTracker {

    override fun trackFileApply(
        trackData: UploadTrackData?, result: String, failReason: String?, fileType: String,
        fileFormat: String, fileSize: Long, width: Int, height: Int, duration: Long?,
    ) {
        TrackQTManager.track(
            "file_apply",
            trackParams("result", result)
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("fail_reason", failReason)
                .putNotNull("file_type", fileType)
                .putNotNull("file_format", fileFormat)
                .putNotNull("file_size", fileSize)
                .putNotNull("width", width)
                .putNotNull("height", height)
                .putNotNull("duration", duration)
        )
    }

    override fun trackCompleteEvent(
        trackData: UploadTrackData?, filePath: String, mimeType: String?, uploadDuration: Long, error: Throwable?,
    ) {
        TrackQTManager.track(
            "file_upload",
            trackParams("result", if (error == null) "success" else "fail")
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("fail_reason", error?.message)
                .putNotNull("file_type", mimeType?.substringBefore('/'))
                .putNotNull("upload_duration", uploadDuration)
        )
    }

    override fun trackUploadCompleteEvent(
        trackData: UploadTrackData?, sourcePath: String, mimeType: String?, uploadDuration: Long,
        fileId: String, uploadType: String,
    ) {
        TrackQTManager.track(
            "file_upload_complete",
            trackParams("asset_file_id", fileId)
                .putNotNull("function_name", trackData?.functionName)
                .putNotNull("upload_type", uploadType)
                .putNotNull("file_type", mimeType?.substringBefore('/'))
                .putNotNull("upload_duration", uploadDuration)
        )
    }
}
