package com.melremex.ai.module.common.driver

import com.melremex.ai.module.common.extensions.getApp
import com.wondershare.drive.WondershareDriveApi
import com.wondershare.drive.bean.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The app's access to the cloud drive, where uploaded files are kept. */
object CloudHelper {

    /** What a file is stored for; each kind has its own drive folder. */
    enum class Type(val folder: String) {
        Upload("upload"),
    }

    /** Uploads the file at [path] as [cloudName]; throws [CloudException] when the drive refuses it. */
    suspend fun upload(path: String, type: Type, cloudName: String): FileInfo = withContext(Dispatchers.IO) {
        val result = WondershareDriveApi.uploadFile(File(path), cloudName, type.folder)
        result.data?.takeIf { result.code == 0 } ?: throw CloudException(result.code, result.msg)
    }

    /** A drive file kept on the device. */
    data class LocalFile(val filePath: String)

    /**
     * Downloads drive asset [assetId] into the app's cache, or answers the copy already there unless
     * [forceDownload]; throws [CloudException] when the drive refuses it. The drive keeps one copy of
     * each file, so a preview ([isPreview]) and the file as uploaded ([isNormal]) are the same file.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun download(assetId: String?, isPreview: Boolean = false, isNormal: Boolean = false, forceDownload: Boolean = false): LocalFile =
        withContext(Dispatchers.IO) {
            val folder = File(getApp().cacheDir, "drive").apply { mkdirs() }
            val kept = folder.listFiles { file -> file.name.startsWith("${assetId}_") }?.firstOrNull()
            if (kept != null && !forceDownload) return@withContext LocalFile(kept.path)
            val result = WondershareDriveApi.downloadAsset(assetId.orEmpty(), folder)
            LocalFile((result.data?.takeIf { result.code == 0 } ?: throw CloudException(result.code, result.msg)).path)
        }

    /** The address the content of drive file [fileId] is served at. */
    fun fileUrl(fileId: String, shareId: String? = null): String = WondershareDriveApi.fileUrl(fileId, shareId)
}
