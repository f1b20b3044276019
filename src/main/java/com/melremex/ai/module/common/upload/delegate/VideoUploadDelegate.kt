package com.melremex.ai.module.common.upload.delegate

import androidx.appcompat.app.AppCompatActivity
import com.melremex.ai.module.common.driver.PREFIX
import com.melremex.ai.module.common.upload.ComplianceDetector
import com.melremex.ai.module.common.upload.Detector
import com.melremex.ai.module.common.upload.UploadEventTracker
import com.melremex.ai.module.common.upload.UploadTrackData

/** Uploads a picked video to the cloud drive, then has its content checked. */
open class VideoUploadDelegate : UploadMediaDelegate() {

    override val detectors: List<Detector> = listOf(ComplianceDetector(video = true))

    /** No tips dialog to show first: the picker opens at once. */
    override fun checkTipsDialogShown(activity: AppCompatActivity, key: String, callback: () -> Unit) = callback()

    override suspend fun uploadMedia(
        originFilePath: String,
        mimeType: String?,
        trackData: UploadTrackData?,
        eventTracker: UploadEventTracker?,
        startUploadTime: Long,
        isAssetsFile: Boolean,
        tag: Any?,
        jobId: String,
        onUploadProgress: ((String, Int) -> Unit)?,
    ): UploadResult = uploadToCloud(originFilePath, PREFIX.UPLOAD_VIDEO, tag, jobId, onUploadProgress)
}
