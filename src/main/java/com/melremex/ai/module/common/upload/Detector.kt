package com.melremex.ai.module.common.upload

import com.melremex.ai.module.common.upload.delegate.UploadResult

/**
 * A check run on a finished upload. A delegate's detectors run in list order: each result goes to
 * onResult, and a failed one ends the chain.
 */
abstract class Detector {

    /** Checks the uploaded file of [result]; returns it as it is, or a failed copy. */
    abstract suspend fun detect(result: UploadResult): UploadResult

    suspend fun executeDetect(
        index: Int,
        detectors: List<Detector>,
        lastUploadResult: UploadResult,
        trackData: UploadTrackData?,
        eventTracker: UploadEventTracker?,
        startUploadTime: Long,
        tag: Any?,
        jobId: String,
        onLoadingComplete: () -> Unit,
        onResult: suspend (Int, UploadResult) -> Unit,
    ) {
        val result = detect(lastUploadResult)
        val next = detectors.getOrNull(index + 1)
        if (next == null || !result.isSuccessful) onLoadingComplete()
        onResult(index, result)
        if (next != null && result.isSuccessful) {
            next.executeDetect(
                index + 1, detectors, result, trackData, eventTracker, startUploadTime, tag, jobId,
                onLoadingComplete, onResult
            )
        }
    }
}
