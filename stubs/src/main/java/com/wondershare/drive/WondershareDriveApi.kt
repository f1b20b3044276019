// Stand-in for the cloud-drive SDK's WondershareDriveApi (com.wondershare.drive), which isn't served:
// stores files on the drive host over HTTP (the file's bytes as the body of POST /drive/v1/files,
// the answer in the `{code, msg, data}` envelope), downloads its assets and names the address a file is served at. The
// host is the system property `app.api.base` when it is set (the stand-in server), else the drive's.
package com.wondershare.drive

import com.wondershare.drive.defined.ErrorCode

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wondershare.drive.bean.AssetInfo
import com.wondershare.drive.bean.AssetPage
import com.wondershare.drive.bean.DriveResult
import com.wondershare.drive.bean.FileInfo
import com.wondershare.drive.helper.WondershareDriveHelper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object WondershareDriveApi {
    private const val HOST = "https://api.drive.example"

    private fun host() = System.getProperty("app.api.base") ?: HOST

    /** The space id the drive works in, told on each change (0 before one is set). */
    @JvmField
    val currentSpaceId = MutableLiveData(0L)

    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    /** Uploads [file] as [name] into [folder] of the current space (blocking). */
    @JvmStatic
    fun uploadFile(file: File, name: String, folder: String): DriveResult<FileInfo> {
        val url = "${host()}/drive/v1/files?name=${encode(name)}&folder=${encode(folder)}" +
            "&space_id=${WondershareDriveHelper.getSpaceId()}"
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/octet-stream")
        connection.outputStream.use { out -> file.inputStream().use { it.copyTo(out) } }
        val text = connection.inputStream.use { it.readBytes().decodeToString() }
        return Gson().fromJson(text, object : TypeToken<DriveResult<FileInfo>>() {}.type)
    }

    /** Page [page] of the files stored in the drive, newest first, only those of [type] ("image", "video") if given (blocking). */
    @JvmStatic
    fun listAssets(type: String?, page: Int, pageSize: Int): DriveResult<AssetPage> {
        val url = "${host()}/drive/v1/files?page=$page&page_size=$pageSize" + (type?.let { "&type=${encode(it)}" } ?: "")
        val text = URL(url).openConnection().getInputStream().use { it.readBytes().decodeToString() }
        return Gson().fromJson(text, object : TypeToken<DriveResult<AssetPage>>() {}.type)
    }

    /** Downloads asset [assetId] of the drive into [folder], named `<assetId>_<its name>` (blocking). */
    @JvmStatic
    fun downloadAsset(assetId: String, folder: File): DriveResult<File> {
        val text = URL("${host()}/drive/v1/assets/${encode(assetId)}").openConnection().getInputStream().use { it.readBytes().decodeToString() }
        val info: DriveResult<AssetInfo> = Gson().fromJson(text, object : TypeToken<DriveResult<AssetInfo>>() {}.type)
        val asset = info.data ?: return DriveResult(info.code, info.msg, null)
        val file = File(folder, "${assetId}_${asset.name}")
        URL(asset.download_url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return DriveResult(0, null, file)
    }

    /** The address the content of file [fileId] is served at, as shared by [shareId] if given. */
    @JvmStatic
    fun fileUrl(fileId: String, shareId: String?): String =
        "${host()}/drive/v1/files/${encode(fileId)}/content" + (shareId?.let { "?share_id=${encode(it)}" } ?: "")

    /** Renames file [fileId] to [name] (blocking); ErrorCode.SUCCESS, or ERR_FILE_RENAME when the drive refuses. */
    @JvmStatic
    fun renameFile(fileId: String?, name: String): Int = runCatching {
        val connection = URL("${host()}/drive/v1/files/${encode(fileId.orEmpty())}/rename?name=${encode(name)}").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        val text = connection.inputStream.use { it.readBytes().decodeToString() }
        if (Gson().fromJson(text, DriveResult::class.java).code == 0) ErrorCode.SUCCESS else ErrorCode.ERR_FILE_RENAME
    }.getOrDefault(ErrorCode.ERR_FILE_RENAME)
    /** The stored file [fileId] with the address its content is served at (the drive serves every stored file there). */
    fun getFileInfo(fileId: String): DriveResult<FileInfo> =
        if (fileId.isEmpty()) DriveResult(1, "no file id", null)
        else DriveResult(0, null, FileInfo(fileId, null, fileUrl(fileId, null)))
}
