/*
 * Checks a picked image before the picker accepts it. It reads the decoded bounds and MIME type,
 * then tests the type against the config list, the file size against maxSize, and the width and
 * height against the min and max limits. The first failing check tracks a "fail" event, shows a
 * toast and returns true to intercept the click. If every check passes it tracks "success" and
 * returns false, and any thrown exception also returns false, with no toast or tracking.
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
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils

/**
 * 图生图的图片上传校验：格式、大小、分辨率，不通过时给出对应提示
 */
open class Photo2PhotoUploadDelegate: PhotoUploadDelegate() {

    /**
     * Custom toast text used only when the format check fails; when null, the default
     * invalid-format string is shown.
     */
    var formatTip:String?=null

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        return try{
            var filePath = media!!.realPath
            // If BitmapUtils returns null, this throws, and the catch below lets the click through
            // silently.
            val options = BitmapUtils.getBitmapOption(filePath)!!
            var mimeType = options!!.outMimeType
            // For example "image/png" gives "png"; a MIME type without that prefix is kept whole.
            var suffix = mimeType!!.substringAfter("image/", mimeType)
            config.supportMimeTypes?.let {
                // A null or empty supported list skips the type check; matching ignores case, so
                // "PNG" passes a list holding "png".
                if (it.isNotEmpty()) {
                    var imgTypeSupport = it.any { it.equals(suffix,ignoreCase = true) }
                    if (!imgTypeSupport){
                        eventTracker?.trackFileApply(trackData,"fail","图片类型$suffix"+"不支持","image",suffix,media.size/1024,options.outWidth,options.outHeight)
                        showToast(formatTip?:getStr(R.string.invalid_image_format))
                        return true//有错误直接外部拦截，return true
                    }
                }
            }
            // File length in bytes is compared directly with config.maxSize; if no file is found
            // for the path, the size check is skipped.
            var fileSize = FileUtils.getFileByPath(media.realPath)?.length()
            if (fileSize!=null && fileSize > config.maxSize) {
                eventTracker?.trackFileApply(trackData,"fail","图片大小"+fileSize+"不支持","image",suffix,media.size/1024,options.outWidth,options.outHeight)
                showToast(getStr(R.string.image_too_large))
                return true
            }
            if (options.outWidth < config.minWidthPixels || options.outHeight < config.minHeightPixels) {
                eventTracker?.trackFileApply(trackData,"fail","图片分辨率${options.outWidth}*${options.outHeight}"+"太小","image",suffix,media.size/1024,options.outWidth,options.outHeight)
                // The toast shows the larger minimum, e.g. a 300×200 minimum gives 300.
                showToast(getStr(R.string.resolution_too_low, config.minWidthPixels.coerceAtLeast(config.minHeightPixels)))
                return true
            }

            if (options.outWidth > config.maxWidthPixels || options.outHeight > config.maxHeightPixels) {
                eventTracker?.trackFileApply(trackData,"fail","图片分辨率${options.outWidth}*${options.outHeight}"+"太大","image",suffix,media.size/1024,options.outWidth,options.outHeight)
                // The toast shows the smaller maximum, e.g. a 4096×2048 maximum gives 2048.
                showToast(getStr(R.string.resolution_too_high, config.maxWidthPixels.coerceAtMost(config.maxHeightPixels)))
                return true
            }

            eventTracker?.trackFileApply(trackData,"success",null,"image",suffix,media.size/1024,options.outWidth,options.outHeight)

            false
        }catch (throwable: Throwable) {
            false
        }
    }
}
