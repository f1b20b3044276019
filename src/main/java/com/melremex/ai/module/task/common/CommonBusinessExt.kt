/*
 * Builds the reference previews (reference images, or an original video) shown for a task or a
 * work, and binds them to two image views. getWorkPreviewItems and TaskEntity.toPreviewItems check
 * in the same order: per-image references for refer_image_to_video first, then the original task's
 * images for super-resolution, then first/last URIs from getImageUris with titles chosen by task
 * type. setImagePreview and setWorkImagePreview use the first two items of those lists to show or
 * hide the views and load them. setImagePreview also wires taps to the preview screens. Params
 * JSON is parsed with Gson on each call, and a parse failure is printed and treated as null.
 */
package com.melremex.ai.module.task.common

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.isImageType
import com.melremex.ai.module.common.entity.isVideoType
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardToImagePreviewActivity
import com.melremex.ai.module.common.helper.arouter.forwardToVideoPreviewActivity
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskPreviewItem
import com.melremex.ai.module.task.entity.VideoTaskImage
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.melremex.ai.module.task.entity.getAssetSize
import com.melremex.ai.module.task.entity.getReferenceImgName
import com.melremex.ai.module.task.manager.getVideoSuperResolutionOriginalTaskParams
import com.melremex.ai.module.task.manager.loadReferenceImg

/**
 * Sorts images by index, with a null index sorting last through Int.MAX_VALUE, so indices [2,
 * null, 0] come out as 0, 2, null. Images whose uri is null or blank are dropped. Categories 1, 2
 * and 3 become the subject, scene and style titles, and any other category gets an empty title. A
 * null list gives an empty result.
 */
private fun createReferVideoPreviewItems(images: List<VideoTaskImage>?, width: Int, height: Int): List<TaskPreviewItem> {
    return images?.sortedBy { it.index ?: Int.MAX_VALUE }
        ?.mapNotNull { image ->
            val uri = image.uri?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val category = when (image.category) {
                1 -> getStr(R.string.subject)
                2 -> getStr(R.string.scene)
                3 -> getStr(R.string.style)
                else -> ""
            }
            TaskPreviewItem(imageUri = uri, title = category, isVideo = false, width = width, height = height)
        }?.filter { it.imageUri.isNotEmpty() } ?: emptyList()
}

/**
 * Returns the first and last reference URIs for a task type. Only video types can set the last
 * URI, and image types set only the first. A type that is neither, or params that fail to parse,
 * yields null for both.
 */
private fun getImageUris(taskType: String, paramsJson: String, taskEntity: TaskEntity? = null): Pair<String?, String?> {
    var firstUri: String? = null
    var lastUri: String? = null
    when {
        taskType.isVideoType() -> {
            val params = runCatching {
                Gson().fromJson(paramsJson, VideoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
            firstUri = params?.firstImageUri
            lastUri = params?.tailImageUri
            // Effect videos take their images from the first AI config's first params entry rather
            // than from firstImageUri/tailImageUri.
            if (taskType == "melremex_effect_video") {
                val parms = params?.parseAiConfigs()?.firstOrNull()
                val paraslist = parms?.params?.firstOrNull()?.paraslist
                // For this point code the images sit in a JSON string array held in the "imagearr"
                // entry. Element 0 becomes the first URI and element 1 the last. A missing or
                // unparseable entry leaves both URIs null.
                if (parms?.pointCode == "tm_mutil_tail_video"){
                //多拖多：tm_mutil_tail_video
                  val imageArr = paraslist?.firstOrNull { it.paramsLimitType == "imagearr" }?.input ?: ""
                  val type = object : TypeToken<List<String>>() {}.type
                  val imageList: List<String>? = runCatching {
                      GsonUtil.gson.fromJson<List<String>?>(imageArr, type)
                  }.onFailure {
                      it.printStackTrace()
                  }.getOrNull()
                  firstUri = imageList?.firstOrNull()
                  lastUri = imageList?.getOrNull(1)
                } else {
                  // Otherwise the first and second "image" entries, in list order, give the first
                  // and last URIs.
                  val imageList = paraslist?.filter { it.paramsLimitType == "image" }
                  firstUri = imageList?.firstOrNull()?.input
                  lastUri = imageList?.getOrNull(1)?.input
                }
            } else if (taskType == "melremex_video_super_resolution" && taskEntity != null) {
            //如果有视频超分任务需要查询超分任务原视频上的参考图图片
                val originalParams = taskEntity.getVideoSuperResolutionOriginalTaskParams()
                // This branch is reached only when a task entity is passed. getWorkPreviewItems
                // omits the entity, so this function gives super-resolution no URIs there.
                firstUri = originalParams?.firstImageUri
                lastUri = originalParams?.tailImageUri
            }
        }
        // Redraw task types prefer originImageUri and fall back to referImageOriginUri when it is
        // null or empty. Other image types use referImageOriginUri, and lastUri stays null.
        taskType.isImageType() -> {
            val params = runCatching {
                Gson().fromJson(paramsJson, PhotoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()

            //重绘任务需要显示重绘之前的图片
            firstUri = if (taskType == "melremex_text_redraw_to_image" || taskType == "melremex_brush_redraw_to_image") {
                (params?.originImageUri?.takeIf { it.isNotEmpty() } ?: params?.referImageOriginUri)
            } else {
                params?.referImageOriginUri
            }
        }
    }
    return firstUri to lastUri
}

/** 作品默认显示的参考图项 */
fun getWorkPreviewItems(
    taskType: String,
    paramsJson: String,
    taskEntity: TaskEntity? = null
): List<TaskPreviewItem> {
    // A reference-to-video work returns its per-image references at once, sized 0×0 because no
    // asset size is known here.
    val isRefVidToVid = taskType == "melremex_refer_image_to_video"
    //透传参数里面有参考视频视频专属处理逻辑
    if(isRefVidToVid) {
        val params = runCatching {
            Gson().fromJson(paramsJson, VideoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        val refVideoItems = createReferVideoPreviewItems(params?.images, 0, 0)
        // An empty result falls through to the generic first/last path below.
        if (refVideoItems.isNotEmpty()) {
            return refVideoItems
        }
    }
    
    //如果有视频超分任务需要查询超分任务原视频上的参考图图片
    if (taskEntity != null) {
        // The asset size applies only to the super-resolution items built in this block.
        val (width, height) = taskEntity.getAssetSize()
        if (taskType == "melremex_video_super_resolution") {
            val originalParams = taskEntity.getVideoSuperResolutionOriginalTaskParams()
            val originalImages = originalParams?.images
            if (!originalImages.isNullOrEmpty()) {
                val originalParams = taskEntity.getVideoSuperResolutionOriginalTaskParams()
                val refVideoItems = createReferVideoPreviewItems(originalParams?.images, width, height)
                if (refVideoItems.isNotEmpty()) {
                    return refVideoItems
                }
            }
        }
    }
    


    // No entity is passed, so getImageUris skips its super-resolution lookup here.
    val (firstUri, lastUri) = getImageUris(taskType, paramsJson)
    val list = mutableListOf<TaskPreviewItem>()
    val firstImageName: String
    val lastImageName: String
    // Video types keep 0×0, while image types take the width and height from their params.
    var width = 0
    var height = 0
    when {
        taskType.isVideoType() -> {
            // Effect videos give both slots the same "reference image" title. Other video types
            // label them as first-frame and last-frame references.
            firstImageName = getStr(if (taskType == "melremex_effect_video") R.string.reference_image else R.string.first_frame_reference)
            lastImageName = getStr(if (taskType == "melremex_effect_video") R.string.reference_image else R.string.last_frame_reference)
        }
        taskType.isImageType() -> {
            val params = runCatching {
                Gson().fromJson(paramsJson, PhotoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
            firstImageName = params.getReferenceImgName()
            lastImageName = ""
            width = params?.width ?: 0
            height = params?.height ?: 0
        }
        else -> {
            firstImageName = ""
            lastImageName = ""
        }
    }
    // Items are added only for non-empty URIs, so the list holds zero to two items. For example,
    // an image task with only referImageOriginUri set yields one item.
    if (!firstUri.isNullOrEmpty()) {
        list.add(TaskPreviewItem(imageUri = firstUri, title = firstImageName, isVideo = false, width = width, height = height))
    }
    if (taskType.isVideoType() && !lastUri.isNullOrEmpty()) {
        list.add(TaskPreviewItem(imageUri = lastUri, title = lastImageName, isVideo = false, width = width, height = height))
    }
    return list
}

/**
 * Only these two types replace the first preview with the original video taken from the task's
 * last work.
 */
private fun needOriginalVideo(taskType: String): Boolean {
    return taskType == "melremex_video_to_video" ||
        taskType == "melremex_video_soundtrack"
}

/**
 * 设置参考图/参考图片
 */
fun setImagePreview(
    activity: Activity,
    taskEntity: TaskEntity,
    firstImageView: AppCompatImageView,
    lastImageView: AppCompatImageView,
): Boolean {
    // Returns true when there is nothing to show, so the caller can react to the empty state.
    val list = taskEntity.toPreviewItems()
    val firstPreviewItem = list.getOrNull(0)
    val lastPreviewItem = list.getOrNull(1)
    // Views are hidden when no item exists for their slot. Index 0 feeds the first view and index
    // 1 the last.
    firstImageView.isVisible = firstPreviewItem != null
    lastImageView.isVisible = lastPreviewItem != null
    if (firstPreviewItem != null) {
        loadReferenceImg(activity, 
            firstPreviewItem.imageUri,
            firstImageView,
            isVideo = firstPreviewItem.isVideo,
            shareId = taskEntity.shareId
        )
        // A video item opens the video preview with the download URL of the task's last video
        // file, or "" when there is none. Other items open the image preview with their title.
        firstImageView.onLightClickListener {
            if (firstPreviewItem.isVideo) {
                forwardToVideoPreviewActivity(
                    activity,
                    firstPreviewItem.width,
                    firstPreviewItem.height,
                    firstPreviewItem.imageUri,
                    taskEntity.lastVideoFileInfo?.download_url ?: "",
                    taskEntity.shareId
                )
            } else {
                forwardToImagePreviewActivity(
                    activity,
                    firstPreviewItem.title,
                    firstPreviewItem.width,
                    firstPreviewItem.height,
                    firstPreviewItem.imageUri,
                    taskEntity.shareId
                )
            }
        }
    } else {
        // Clears any listener from an earlier binding of this view, so a hidden view does not open
        // a stale preview.
        firstImageView.setOnClickListener(null)
    }

    if (lastPreviewItem != null) {
        loadReferenceImg(activity, lastPreviewItem.imageUri, lastImageView, isVideo = lastPreviewItem.isVideo, shareId = taskEntity.shareId)
        // The second slot always opens the image preview, because the builders only put
        // isVideo=false items there.
        lastImageView.onLightClickListener {
            forwardToImagePreviewActivity(
                activity,
                lastPreviewItem.title,
                lastPreviewItem.width,
                lastPreviewItem.height,
                lastPreviewItem.imageUri,
                taskEntity.shareId
            )
        }
    } else {
        lastImageView.setOnClickListener(null)
    }
    return list.isEmpty()
}

fun setWorkImagePreview(
    activity: Activity,
    params: String,
    taskType: String,
    firstImageView: AppCompatImageView,
    lastImageView: AppCompatImageView,
) {
    // No task entity is available, so items carry no asset size or shareId. No tap listeners are
    // attached to a shown view.
    val list = getWorkPreviewItems(taskType, params)
    val firstPreviewItem = list.getOrNull(0)
    val lastPreviewItem = list.getOrNull(1)
    firstImageView.isVisible = firstPreviewItem != null
    lastImageView.isVisible = lastPreviewItem != null
    if (firstPreviewItem != null) {
        loadReferenceImg(activity, firstPreviewItem.imageUri, firstImageView)
    } else {
        firstImageView.setOnClickListener(null)
    }
    if (lastPreviewItem != null) {
        loadReferenceImg(activity, lastPreviewItem.imageUri, lastImageView)
    } else {
        lastImageView.setOnClickListener(null)
    }
}

/**
 * Super-resolution tasks return true unless their resolution is "4k" or "2k", and unparseable
 * params also give true. Effect videos return false, and other tasks return true only for video
 * types.
 */
fun TaskEntity.showVideoContinueWritingOrVideoSoundtrack(): Boolean {
    val isVideoSuperResolution = this.taskType == "melremex_video_super_resolution"
    return if (isVideoSuperResolution) {
        val params = runCatching {
            Gson().fromJson(this.params, VideoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        !(params?.resolution == "4k" || params?.resolution == "2k")
    } else if (taskType == "melremex_effect_video") {
        false
    } else {
        this.taskType.isVideoType()
    }
}

/** 获取任务的参考图或视频项 */
fun TaskEntity.toPreviewItems(): List<TaskPreviewItem> {
    // The asset size is applied to every item this function builds.
    val (width, height) = getAssetSize()
    
    val isRefVidToVid = taskType == "melremex_refer_image_to_video"
    //如果是视频参考，需要按照参考图序号显示参考视频对应的参考图
    if(isRefVidToVid) {
        val params = runCatching {
            Gson().fromJson(this.params, VideoTaskParams::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
        // An empty reference list falls through to the super-resolution check and then to the
        // generic path.
        val refVideoItems = createReferVideoPreviewItems(params?.images, width, height)
        if (refVideoItems.isNotEmpty()) {
            return refVideoItems
        }
    }

    //如果有视频超分任务需要查询超分任务原视频上的参考图图片
    if (taskType == "melremex_video_super_resolution") {
        val originalParams = this.getVideoSuperResolutionOriginalTaskParams()
        val originalImages = originalParams?.images
        if (!originalImages.isNullOrEmpty()) {
            val originalParams = this.getVideoSuperResolutionOriginalTaskParams()
            val refVideoItems = createReferVideoPreviewItems(originalParams?.images, width, height)
            if (refVideoItems.isNotEmpty()) {
                return refVideoItems
            }
        }
    }

    // firstUri is a var because the original-video types below overwrite it.
    var (firstUri, lastUri) = getImageUris(taskType, params, this)
    val list = mutableListOf<TaskPreviewItem>()

    // 如果是需要原视频参与的任务类型
    val shouldUsesOriginalVideo = needOriginalVideo(taskType)
    if (shouldUsesOriginalVideo) {
        // The original video comes from the last work's params. No works, null params or a parse
        // failure leave firstUri null, so no first item is added.
        val params = works?.lastOrNull()?.params
        val originalParams = params?.let {
            runCatching {
                Gson().fromJson(it, VideoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        }
        // Video-to-video uses videoUri, while soundtrack uses fileId.
        firstUri = if (taskType == "melremex_video_to_video") originalParams?.videoUri else originalParams?.fileId
    }

    val firstImageName: String
    val lastImageName: String
    when {
        taskType.isVideoType() -> {
            firstImageName = getStr(if (taskType == "melremex_effect_video") R.string.reference_image else R.string.first_frame_reference)
            lastImageName = getStr(if (taskType == "melremex_effect_video") R.string.reference_image else R.string.last_frame_reference)
        }

        taskType.isImageType() -> {
            val params = runCatching {
                Gson().fromJson(this.params, PhotoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
            firstImageName = params.getReferenceImgName()
            lastImageName = ""
        }

        else -> {
            firstImageName = ""
            lastImageName = ""
        }
    }
    if (!firstUri.isNullOrEmpty()) {
        // isVideo is true only for original-video types, which makes setImagePreview open the
        // video preview for this item.
        list.add(TaskPreviewItem(imageUri = firstUri, title = firstImageName, isVideo = shouldUsesOriginalVideo, width = width, height = height))
    }
    // The second item is always an image and is added only for video types with a non-empty last
    // URI.
    if (taskType.isVideoType() && !lastUri.isNullOrEmpty()) {
        list.add(TaskPreviewItem(imageUri = lastUri, title = lastImageName, isVideo = false, width = width, height = height))
    }
    return list
}
