/*
 * Blocks unsuitable videos at the picker, before upload. onInterceptMediaClick checks, in order,
 * the file extension, the whole-second duration, the byte size and the pixel-count band. The first
 * check that fails records a "fail" event with the reason and the media data, shows a toast and
 * returns true to block the click. A video that passes all four checks records "success" and
 * returns false. Any exception during the checks makes it return false without an event.
 */
package com.melremex.ai.module.common.upload.delegate

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.upload.UploadEventTracker
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.res.R

/**
 * 1. 支持格式：mp4, avi, mov, flv
 * 2. 时长：3-300s
 * 3. 分辨率：720P 1080P
 * 4. 大小：不超过200MB
 */
class Video2VideoUploadDelegate: VideoUploadDelegate() {

    /**
     * These limits are read only by onInterceptMediaClick: duration is in seconds and size in
     * units of 1024 × 1024 bytes.
     */
    companion object {
        private val SUPPORTED_FORMATS = setOf("mp4", "avi", "mov", "flv")
        private const val MIN_DURATION_SECOND = 3 // 最短3秒
        private const val MAX_DURATION_SECOND = 300 // 最长300秒
        private const val MAX_SIZE_MB = 200 // 200MB
    }

    /**
     * 视频点击拦截：格式、时长、大小、分辨率不符合要求时拦截
     */
    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        return try {
            // Integer division truncates, so 2999 becomes 2 and is rejected, while 300999 becomes
            // 300 and passes.
            val duration = media.duration / 1000
            val width = media.width
            val height = media.height
            // This is the total pixel count, so orientation does not matter: 720×1280 and 1280×720
            // both give 921600.
            val size = width * height
            // Only the text after the last dot is lowercased and checked. A name without a dot
            // yields "" and fails the check, while "clip.MP4" passes as mp4.
            val format = media.fileName.substringAfterLast('.', "").lowercase()
            if (!SUPPORTED_FORMATS.contains(format)) {
                // Size is reported to the tracker in kilobytes (size / 1024), as in every later
                // event.
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "不支持的视频格式：$format",
                    "video",
                    format,
                    media.size / 1024,
                    width,
                    height,
                    duration
                )
                showToast(
                    getStr(R.string.format_not_support)
                )
                return true
            }
            // Both bounds are inclusive, so exactly 3 and exactly 300 seconds pass.
            if (duration < MIN_DURATION_SECOND || duration > MAX_DURATION_SECOND) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "视频时长${duration}不符合要求",
                    "video",
                    format,
                    media.size / 1024,
                    width,
                    height,
                    duration
                )
                showToast(
                    getStr(R.string.invalid_video_duration)
                )
                return true
            }
            // The limit is 200 × 1024 × 1024 = 209715200 bytes; a file of exactly that size passes
            // because the test is strictly greater.
            if (media.size > MAX_SIZE_MB * 1024 * 1024) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "视频大小超过200MB",
                    "video",
                    format,
                    media.size / 1024,
                    width,
                    height,
                    duration
                )
                showToast(
                    getStr(R.string.video_max_120mb, MAX_SIZE_MB)
                )
                return true
            }

            // Accepts pixel counts in [848640, 960127) or [1909440, 2160577). For example,
            // 1280×720 gives 921600 and 1920×1080 gives 2073600, so both pass, while 854×480 gives
            // 409920 and is rejected.
            if (!((848640 <= size && size < 960127) || (1909440 <= size && size < 2160577))) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "视频分辨率${width}*${height}不符合要求",
                    "video",
                    format,
                    media.size / 1024,
                    width,
                    height,
                    duration
                )
                showToast(
                    getStr(R.string.invalid_video_resolution)
                )
                return true
            }

            // Reached only after all four checks pass.
            eventTracker?.trackFileApply(
                trackData,
                "success",
                null,
                "video",
                format,
                media.size / 1024,
                width,
                height,
                duration
            )
            false
        } catch (e: Throwable) {
            // Any exception lets the click through, with no tracking event and no toast.
            return false
        }
    }
}
