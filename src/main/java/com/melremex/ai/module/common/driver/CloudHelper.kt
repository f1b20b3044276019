package com.melremex.ai.module.common.driver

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

    /** The address the content of drive file [fileId] is served at. */
    fun fileUrl(fileId: String, shareId: String? = null): String = WondershareDriveApi.fileUrl(fileId, shareId)
}
