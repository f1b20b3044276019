/*
 * Checks a picked image's format, file size and resolution before a picker click is accepted.
 * onInterceptMediaClick calls validate, which runs validateByPath: existence, then
 * checkImageFormat, then checkFileSize, then checkResolution. It stops at the first invalid
 * ValidationResult. The caller turns that result into a tracking event and a toast, and returns
 * true to block the click or false to allow it. The format carried in each result is what gets
 * tracked, so every check fills it in, even on failure.
 */
package com.melremex.ai.module.common.upload.delegate

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.upload.UploadEventTracker
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.res.R
import com.ws.libs.utils.BitmapUtils

import java.io.File
import java.io.FileNotFoundException

/**
 * 对于图生频等要求分辨率的，校验格式、大小和分辨率
 */
open class Photo2VideoUploadDelegate : PhotoUploadDelegate() {

    /**
     * Fixed limits for this delegate: at least 256 pixels on each side, and at most 200 MB, where
     * MB is bytes divided by 1024×1024.
     */
    companion object{
        private const val MIN_RESOLUTION = 256
        private const val MAX_SIZE_MB = 200
    }
    // 结果数据类
    data class ValidationResult(
        val isValid: Boolean,
        val errorMessage: String? = null,
        val uploadFormat: String? = null
    )

    /**
     * 校验图片
     * @param imageInput 图片路径(String)，其他类型视为不支持
     */
    fun validate(
        context: Context,
        imageInput: Any,
        config:PictureSelectOptions
    ): ValidationResult {
        /**
         * Only a String path is validated; any other input is rejected with format "unknown"
         * without touching the file.
         */
        return when (imageInput) {
            is String -> validateByPath(context, imageInput, config)
            else -> ValidationResult(
                isValid = false,
                errorMessage = getStr(R.string.format_not_support),
                uploadFormat = "unknown"
            )
        }
    }

    /**
     * 通过文件路径校验
     */
    private fun validateByPath(context: Context, filePath: String, config:PictureSelectOptions): ValidationResult {
        val file = File(filePath)
        val suffix = getFileExtension(filePath)
        // A missing file is rejected before any decoding, reporting the extension taken from the
        // path.
        if (!file.exists()) {
            return ValidationResult(
                isValid = false,
                errorMessage = getStr(R.string.file_not_exist),
                uploadFormat = suffix
            )
        }

        // 1. 格式校验
        val formatResult = checkImageFormat(filePath, suffix, config)
        // Each step returns its failure at once, so later checks run only after earlier ones pass,
        // and the first failure is the one reported.
        formatResult.takeIf { !it.isValid }?.let { return it }

        // 2. 大小校验
        val sizeMB = file.length() / (1024f * 1024f)
        // The size test is strict, e.g. a file of exactly 209715200 bytes is 200.0 MB and still
        // passes.
        val sizeResult = checkFileSize(sizeMB,suffix)
        sizeResult.takeIf { !it.isValid }?.let { return it }

        // 3. 分辨率校验
        return checkResolution(context, filePath,suffix)
    }

    /**
     * 拦截媒体点击，校验不通过时提示并返回 true
     */
    override fun onInterceptMediaClick(activity: FragmentActivity, media: LocalMedia, config: PictureSelectOptions, trackData: UploadTrackData?, startUploadTime: Long, eventTracker: UploadEventTracker?):Boolean{
        // Size and dimensions come from the picker's LocalMedia rather than from decoding, and
        // feed only the tracking event, with size sent in whole KB.
        var size = media.size
        var wt = media.width
        var wh = media.height
        // A non-null customData (a picked character) skips every check and all tracking.
        if(media.customData!=null){
            // customData 不为空时直接放行
            return false
        }
        val filePath = media.realPath
        val validationResult = validate(activity,filePath,config)
        if (validationResult.isValid){
            // The format is the decoded MIME subtype when available, otherwise the path extension,
            // with "unknown" as the last fallback.
            eventTracker?.trackFileApply(trackData,"success",null,"image",validationResult.uploadFormat?:"unknown",size/1024,wt,wh )
            return false
        }else{
            eventTracker?.trackFileApply(trackData,"fail",validationResult.errorMessage,"image",validationResult.uploadFormat?:"unknown",size/1024,wt,wh )
            // Without a message the click is still intercepted, only without a toast.
            validationResult.errorMessage?.let{
                showToast(it)
            }
            return true
        }
    }


    // ================ 工具方法 ================

    // 检查文件格式
    private fun checkImageFormat(filePath: String, suffix: String, config:PictureSelectOptions,): ValidationResult {
        return try {
            val options = BitmapUtils.getBitmapOption(filePath)
            val mimeType = options?.outMimeType
            // Falls back to the path extension when the bounds or MIME type can't be read, e.g. an
            // unreadable "photo.JPG" gives "jpg".
            val realSuffix = mimeType?.let { it.substringAfter("image/", it) } ?: suffix

            // A non-empty supported list is a hard filter compared without case; failing it
            // returns here, before the built-in jpeg/png/webp acceptance below.
            config.supportMimeTypes?.let { supportMimeTypes ->
                if (supportMimeTypes.isNotEmpty()) {
                    var imgTypeSupport = supportMimeTypes.any { it.equals(realSuffix,ignoreCase = true) }
                    if (!imgTypeSupport){
                        return ValidationResult(
                            isValid = false,
                            errorMessage = getStr(R.string.unsupported_format_warning),
                            uploadFormat = realSuffix
                        )
                    }
                }
            }

            // 常见格式直接通过，其余格式需在支持列表中
            val isSupported = when {
                // jpeg, jpg, png and webp pass once past the list filter; other formats pass only
                // if their lowercased name is in the list. A null list yields null, which the ==
                // true test treats as unsupported.
                realSuffix.equals("jpeg", ignoreCase = true) || realSuffix.equals("jpg", ignoreCase = true) -> true
                realSuffix.equals("png", ignoreCase = true) -> true
                realSuffix.equals("webp", ignoreCase = true) -> true
                else -> config.supportMimeTypes?.contains(realSuffix.lowercase())
            }
            if (isSupported == true) {
                ValidationResult(
                    isValid = true,
                    uploadFormat = realSuffix
                )
            } else {
                ValidationResult(
                    isValid = false,
                    errorMessage = getStr(R.string.unsupported_format_warning),
                    uploadFormat = realSuffix
                )
            }
        } catch (e: Exception) {
            // Any exception while reading the format gives the generic format message, reporting
            // the path extension.
            ValidationResult(
                isValid = false,
                errorMessage = getStr(R.string.format_not_support),
                uploadFormat = suffix
            )
        }
    }

    // 获取文件后缀
    private fun getFileExtension(filePath: String): String {
        // Keeps the text after the last dot, lowercased, e.g. "/x/photo.PNG" gives "png"; a path
        // without a dot gives an empty string.
        return filePath.substringAfterLast('.', "").lowercase()
    }

    private fun getFileExtensionFromUri(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            "content" -> {
                context.contentResolver.query(uri, null, null, null, null)?.use {
                    if (it.moveToFirst()) {
                        val nameIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                        it.getString(nameIndex)
                    } else null
                }?.substringAfterLast('.')?.lowercase()
            }
            "file" -> {
                uri.path?.substringAfterLast('.')?.lowercase()
            }
            else -> {
                uri.toString().substringAfterLast('.').lowercase()
            }
        }
    }

    // 检查分辨率
    private fun checkResolution(context: Context, filePath: String,suffix: String): ValidationResult {
        return try {
            // Bounds-only decoding reads width and height without allocating pixels. If the file
            // can't be decoded, BitmapFactory leaves both at -1, which then fails the minimum
            // check as too low.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(filePath, options)
            validateResolution(options.outWidth, options.outHeight,suffix)
        } catch (e: Exception) {
            ValidationResult(
                isValid = false,
                errorMessage = getStr(R.string.format_not_support),
                uploadFormat = suffix
            )
        }
    }

    private fun checkResolution(context: Context, uri: Uri,suffix: String): ValidationResult {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                context.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it, null, this)
                }
            }
            validateResolution(options.outWidth, options.outHeight,suffix)
        } catch (e: Exception) {
            ValidationResult(
                isValid = false,
                errorMessage = getStr(R.string.format_not_support),
                uploadFormat = suffix
            )
        }
    }

    // 获取文件大小(MB)
    @Throws(FileNotFoundException::class)
    private fun getFileSizeMB(context: Context, uri: Uri): Float {
        return context.contentResolver.openFileDescriptor(uri, "r")?.use {
            it.statSize / (1024f * 1024f)
        } ?: 0f
    }

    // 检查文件大小
    private fun checkFileSize(sizeMB: Float,suffix: String): ValidationResult {
        return when {
            // Only the upper size bound is checked; any size up to 200 MB passes, and the path
            // extension is passed through as the format.
            sizeMB > MAX_SIZE_MB -> ValidationResult(
                isValid = false,
                errorMessage = getStr(R.string.img_max_200mb),
                uploadFormat = suffix
            )
            else -> ValidationResult(isValid = true,   uploadFormat = suffix)
        }
    }

    // 验证分辨率
    private fun validateResolution(width: Int, height: Int,suffix: String): ValidationResult {
        return when {
            // Either side under 256 fails, e.g. 300×200 is rejected, and the message fills 256
            // into the string resource. No upper resolution limit applies here.
            width < MIN_RESOLUTION || height < MIN_RESOLUTION -> ValidationResult(
                isValid = false,
                errorMessage = String.format(getStr(R.string.resolution_too_low), MIN_RESOLUTION),
                uploadFormat = suffix
            )
            else -> ValidationResult(isValid = true,  uploadFormat = suffix)
        }
    }
}
