@file:JvmName("TaskResultDownload")

package com.melremex.ai.module.task.ui.viewmodel

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.toIntString
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskVideoFileInfo
import com.melremex.ai.module.task.entity.getTaskTrackMap
import com.melremex.ai.module.task.manager.TaskType
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.Request

private val client by lazy { OkHttpClient() }

/** Fetches [url] into [target]. */
private fun fetch(url: String, target: File): File {
    target.parentFile?.mkdirs()
    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("download failed: ${response.code}")
        target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
    }
    return target
}

/** The gallery folder a result of [type] is saved to: pictures and videos to DCIM, audio to Music. */
internal fun galleryFolder(type: TaskType?): File = File(
    Environment.getExternalStoragePublicDirectory(
        if (type == TaskType.AUDIO) Environment.DIRECTORY_MUSIC else Environment.DIRECTORY_DCIM
    ), "AICreations"
)

/** Saves the result at [videoUrl] to the gallery as [fileName] and tells the screen. */
internal fun downloadTask(
    videoUrl: String,
    fileName: String,
    type: TaskType?,
    context: Context,
    viewModel: TaskResultViewModel,
    needVip: Boolean,
) {
    val file = fetch(videoUrl, File(galleryFolder(type), fileName))
    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    viewModel._taskDetailsLiveData.value?.let {
        val trackMap = getTaskTrackMap(it).apply {
            put("is_carry_watermark", (!needVip).toIntString())
            put("task_status", "success")
            put("duration", System.currentTimeMillis() - viewModel.downloadStartTime)
        }
        TrackQTManager.track("task_download", trackMap)
    }
    viewModel.hideLoading()
    viewModel._downloadRes.postValue(getStr(R.string.save_success))
}

/** Fetches [url] into [parentPath]/[name] for sharing; [callBack] gets its path. */
internal fun shareDownloadTask(
    url: String,
    parentPath: String,
    name: String,
    viewModel: TaskResultViewModel,
    callBack: (urlPath: String?) -> Unit,
) {
    val file = fetch(url, File(parentPath, name))
    viewModel.hideLoading()
    callBack(file.absolutePath)
}

/** Saves each download address the polling gives to the gallery; a failed polling ends as "save failed". */
internal fun downloadCollector(
    needVip: Boolean,
    viewModel: TaskResultViewModel,
    context: Context,
    type: TaskType?,
) = FlowCollector<Result<String>> { result ->
    result.onSuccess { url ->
        val name = "${System.currentTimeMillis()}.${viewModel.getFileName(type)}"
        viewModel.download(context, type, url, name, needVip)
    }.onFailure {
        viewModel.hideLoading()
        viewModel._downloadRes.postValue(getStr(R.string.save_failed))
    }
}

/** Fetches the download address the polling gives for sharing; a failed polling gives null. */
internal fun shareDownloadCollector(
    viewModel: TaskResultViewModel,
    type: TaskType?,
    callback: (urlPath: String?) -> Unit,
) = FlowCollector<Result<String>> { result ->
    result.onSuccess { url ->
        viewModel.shareDownloadRes(url, name = "${System.currentTimeMillis()}.${viewModel.getFileName(type)}", callBack = callback)
    }.onFailure {
        viewModel.hideLoading()
        callback(null)
    }
}

/** Gives a video task without its latest clip's file that of its last result. */
internal fun handleLastVideoFileInfo(taskEntity: TaskEntity, viewModel: TaskResultViewModel) {
    if (taskEntity.lastVideoFileInfo != null) return
    val asset = taskEntity.taskInfos?.lastOrNull { it.status == 2 }?.assetInfo ?: return
    viewModel._taskDetailsLiveData.postValue(
        taskEntity.copy(lastVideoFileInfo = TaskVideoFileInfo(asset.fileId, asset.downloadUrl))
    )
}
