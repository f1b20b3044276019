package com.melremex.ai.module.common.upload.delegate

import com.melremex.ai.module.common.driver.CloudHelper
import com.melremex.ai.module.common.driver.CloudNameHelper
import com.melremex.ai.module.common.driver.PREFIX
import com.ws.libs.utils.BitmapUtils
import java.io.File

/**
 * Uploads the file at [path] to the cloud drive under its name with [prefix]; the result carries
 * the drive's file id and, for an image, its size in pixels.
 */
internal suspend fun uploadToCloud(
    path: String,
    prefix: PREFIX,
    tag: Any?,
    jobId: String,
    onUploadProgress: ((String, Int) -> Unit)?,
): UploadResult {
    val fileName = File(path).name
    val cloudName = CloudNameHelper.addPrefix(fileName, prefix)
    val file = CloudHelper.upload(path, CloudHelper.Type.Upload, cloudName)
    onUploadProgress?.invoke(jobId, 100)
    val bounds = BitmapUtils.getBitmapOption(path)
    return UploadResult(
        fileId = file.file_id, uploadFilePath = path, fileName = fileName, cloudName = cloudName,
        width = bounds?.outWidth, height = bounds?.outHeight, tag = tag, jobId = jobId,
    )
}
