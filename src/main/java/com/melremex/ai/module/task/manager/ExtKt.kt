package com.melremex.ai.module.task.manager

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.Image2VideoConfig
import com.melremex.ai.module.common.entity.Refer2VideoConfig
import com.melremex.ai.module.common.entity.Text2VideoConfig
import com.melremex.ai.module.common.entity.VideoContinuationConfig
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.entity.VideoGenerateRouteParamsTrackEntity
import com.melremex.ai.module.common.entity.VideoGenerateSource
import com.melremex.ai.module.common.entity.VideoGenerateType
import com.melremex.ai.module.common.entity.getTrackName
import com.melremex.ai.module.common.entity.isAudioType
import com.melremex.ai.module.common.entity.isVideoType
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.extensions.optionalWebpTransform
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.forwardCreateAudio
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.melremex.ai.module.common.helper.arouter.forwardImage2Video
import com.melremex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.melremex.ai.module.common.helper.arouter.forwardRefer2Video
import com.melremex.ai.module.common.helper.arouter.forwardText2Video
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.entity.AudioTaskParams
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskWork
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.melremex.ai.module.task.entity.getTaskAiConfig
import com.melremex.ai.module.task.entity.prompt
import com.melremex.ai.module.task.entity.taskTrackMap
import com.ws.libs.utils.getDp
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Every parse failure is printed and turned into null, so callers must treat null as "no
 * parameters". T::class.java carries no type arguments, so a generic T loses them.
 */
inline fun <reified T> String.getTaskParams(): T? {
    return try {
        return Gson().fromJson(this, T::class.java)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

/**
 * 画质增强 任务类型下的 原始任务参数
 */
fun TaskEntity?.getVideoSuperResolutionOriginalTaskParams(): VideoTaskParams? {
    // Parses the params of the original work, not the task's own params. Malformed JSON is printed
    // and gives null.
    return getVideoSuperResolutionOriginalTaskWork()?.params?.let {
        try {
            return Gson().fromJson(it, VideoTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * 画质增强 任务类型下的 原始任务
 */
fun TaskEntity?.getVideoSuperResolutionOriginalTaskWork(): TaskWork? {
     // Walks works from the last entry backwards, so this picks the most recent work whose algCode
     // is not super resolution. It is null when the receiver is null, when works is null, or when
     // every work is a super-resolution pass.
     return this?.works?.asReversed()?.firstOrNull {
        it.algCode != "melremex_video_super_resolution"
    }
}

fun TaskEntity.trackEdit() {
    TrackQTManager.track("task_edit", taskTrackMap)
}

fun toCreatePhotoActivity() {
    forwardCreatePhoto(
        trackEntry = FunctionTrackEntry("task trigger", previousPathName = "task page")
    )
}

fun toCreateAudioActivity() {
    forwardCreateAudio(
        trackEntry = FunctionTrackEntry("task trigger", previousPathName = "task page")
    )
}

fun toCreateVideoActivity() {
    ARouter.getInstance()
        .build("/module_create_video/create_video_activity")
        .withSerializable(
            "ARG_ENTRY",
            FunctionTrackEntry("task trigger", previousPathName = "task page")
        )
        .navigation()
}

/**
 * 以图生图
 */
fun TaskEntity.imageToImage(
    index: Int
) {
    // getOrNull makes an out-of-range index give a null reference image instead of throwing.
    val sourceFileId = taskInfos?.getOrNull(index)?.assetInfo?.fileId
    val entry = FunctionTrackEntry("task trigger", taskEntrySource = "image2image", forwardTaskType = taskType, previousPathName = "task page")
    forwardCreatePhoto(taskType = taskType, parentTaskId = taskId, originFileId = sourceFileId, trackEntry = entry)
}

fun TaskEntity.toImageToVideo(
    index: Int
) {
    TrackQTManager.track("task_video_generate", taskTrackMap)
    val sourceFileId = taskInfos?.getOrNull(index)?.assetInfo?.fileId
    // A missing source fileId is sent as an empty string, not null.
    forwardImage2Video(
        image2VideoConfig = Image2VideoConfig(
            firstImageUri = sourceFileId ?: "",
            prompt = "",
            parentTaskId = taskId
        ),
        trackData = FunctionTrackEntry(VideoGenerateSource.TASK_TRIGGER.trackName, taskEntrySource = "image2video", forwardTaskType = taskType)
    )
}

/**
 * 编辑
 */
fun TaskEntity.toPhotoEdit(): Result<Unit> = runCatching {
    // runCatching returns any exception from tracking or routing as a failed Result. Other task
    // types succeed without navigating.
    trackEdit()
    val taskParams = params.getTaskParams<PhotoTaskParams>()
    when(taskType) {
        "melremex_brush_redraw_to_image", "melremex_text_redraw_to_image" -> {
            // The mask falls back to the retry URI when the primary one is null or empty.
            forwardPartialRedraw(
                taskType = taskType,
                prompt = taskParams?.prompt,
                quantity = taskParams?.qty,
                originFileId = taskParams?.originImageUri,
                redrawImageUri = taskParams?.redrawImageUri.ifNullOrEmpty { taskParams?.redrawImageUriRetry },
                scene = taskParams?.scene,
                trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = "re_edit", forwardTaskType = taskType, previousPathName = "task page"),
            )
        }

        "melremex_text_to_image", "melremex_refer_image_to_image" -> {
            forwardCreatePhoto(
                taskType = taskType,
                prompt = taskParams?.prompt,
                originFileId = taskParams?.referImageOriginUri,
                referFileId = taskParams?.referImageUriRetry,
                mark = taskParams?.mark,
                quantity = taskParams?.qty,
                width = taskParams?.width,
                height = taskParams?.height,
                strength = taskParams?.strength,
                genMode = taskParams?.genModel,
                trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = "re_edit", forwardTaskType = taskType, previousPathName = "task page"),
            )
        }

        else -> {}
    }
}

/**
 * Unlike toPhotoEdit, this takes a configurable entry source and forwards shareId. The
 * create-photo branch passes no genMode.
 */
fun TaskEntity.toImageEditAgain(taskEntrySource : String = "re_edit") :Result<Unit> = runCatching {
    trackEdit()
    val taskParams = params.getTaskParams<PhotoTaskParams>()
    when(taskType) {
        "melremex_brush_redraw_to_image", "melremex_text_redraw_to_image" -> {
            // backShareIds is built only for a non-empty shareId and lists every taskInfo's
            // fileId, or is empty when taskInfos is null.
            forwardPartialRedraw(
                taskType = taskType,
                prompt = taskParams?.prompt,
                quantity = taskParams?.qty,
                originFileId = taskParams?.originImageUri,
                redrawImageUri = taskParams?.redrawImageUri.ifNullOrEmpty { taskParams?.redrawImageUriRetry },
                scene = taskParams?.scene,
                trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = taskEntrySource, forwardTaskType = taskType, previousPathName = "task page"),
                shareId = shareId,
                shareFileIds = if (shareId.isNullOrEmpty()) null else ArrayList(taskInfos?.map { it.fileId } ?: emptyList()),
            )
        }
        "melremex_text_to_image", "melremex_refer_image_to_image" -> {
            forwardCreatePhoto(
                taskType = taskType,
                prompt = taskParams?.prompt,
                originFileId = taskParams?.referImageOriginUri,
                referFileId = taskParams?.referImageUriRetry,
                mark = taskParams?.mark,
                quantity = taskParams?.qty,
                width = taskParams?.width,
                height = taskParams?.height,
                strength = taskParams?.strength,
                trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = taskEntrySource, forwardTaskType = taskType, previousPathName = "task page"),
                shareId = shareId,
                shareFileIds = if (shareId.isNullOrEmpty()) null else ArrayList(taskInfos?.map { it.fileId } ?: emptyList()),
            )
        }

        else -> {}
    }
}


/**
 * 修复&重绘
 */
fun TaskEntity.redraw(
    index: Int
) {
    TrackQTManager.track("task_partial_redrawing", taskTrackMap)
    // An out-of-range index leaves the source image null.
    val sourceFieldId = taskInfos?.getOrNull(index)?.assetInfo?.fileId
    forwardPartialRedraw(
        taskType = taskType,
        parentTaskId = taskId,
        originFileId = sourceFieldId,
        scene = 1,
        trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = "local_redraw", forwardTaskType = taskType, previousPathName = "task page")
    )
}

/**
 * 编辑
 * @param [taskEntrySource] 任务来源
 */
fun TaskEntity.toAudioEdit(
    type: String? = null,
    taskEntrySource: String = "re_edit",
    resourceIndex: Int = 0
) {
    trackEdit()
    // Fields that only one branch fills keep these defaults. A type that is neither audio nor
    // video is forwarded with duration 0 and no media fields.
    var duration = 0f
    var coverUrl: String? = null
    var fieldId: String? = null
    var tailImageUri: String? = null
    var voiceId: String? = null
    var sourceFieldId: String? = null
    var emotion: String? = null
    var speedRatio: Float? = null
    var keyAdj: Int? = null
    var vol: Int? = null
    if (this.taskType.isAudioType()){
        val audioTaskParams = params.getTaskParams<AudioTaskParams>()
        duration = audioTaskParams?.duration ?: 0f
        voiceId = audioTaskParams?.voiceId
        // Emotion, loudness, speed and key are read only for text-to-speech; other audio types
        // leave them null.
        if (this.taskType == "melremex_text_to_speech") {
            emotion = audioTaskParams?.emotionChoice
            vol = audioTaskParams?.loudnessAdjustment
            speedRatio = audioTaskParams?.speedAdjustment
            keyAdj = audioTaskParams?.keyAdjustment
        }
    } else if (this.taskType.isVideoType()) {
        val videoParams = params.getTaskParams<VideoTaskParams>()
        TrackQTManager.track("task_video_soundtrack", taskTrackMap)
        duration = videoParams?.duration ?: 0f
        fieldId = videoParams?.firstImageUri
        tailImageUri = videoParams?.tailImageUri
        val assetInfo = taskInfos?.getOrNull(resourceIndex)?.assetInfo
        coverUrl = assetInfo?.cover
        // A soundtrack request takes the chosen result's fileId; otherwise the fileId comes from
        // the last work's params.
        sourceFieldId = if (type == "melremex_video_soundtrack") {
            assetInfo?.fileId
        } else {
            works?.lastOrNull()?.params?.let {
                it.getTaskParams<VideoTaskParams>()?.fileId
            }
        }
    }
    // isFromTask is true only when an explicit type was passed. audioType then falls back to the
    // task's own type, and qty is the number of results, 0 when taskInfos is null.
    forwardCreateAudio(
        data = AudioGenerateConfigEntity(
            isFromTask = type != null,
            taskType = type ?: this.taskType,
            prompt =  if (type == "melremex_video_soundtrack") "" else prompt,
            taskId = taskId,
            qty = taskInfos?.size ?: 0,
            duration = duration,
            cover = coverUrl,
            sourceImgUrl = fieldId,
            tailImageUri = tailImageUri,
            voiceId = voiceId,
            videoFileId = sourceFieldId,
            vol = vol,
            speedRatio = speedRatio,
            keyAdj = keyAdj,
            shareId = shareId,
            emotionChoice = emotion
        ),
        trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = type?.let { getTrackName(it) } ?: taskEntrySource, forwardTaskType = this.taskType, previousPathName = "task page")
    )
}

/**
 * 编辑
 */
fun TaskEntity.toVideoEdit(
    taskEntrySource: String = "re_edit",
    shareId: String? = null
) {
    trackEdit()
    // 最新任务类型
    val curTaskType = if (taskType == "melremex_video_super_resolution")  {
        // 画质增强 任务类型，取其原始任务类型
        getVideoSuperResolutionOriginalTaskWork()?.algCode
    } else {
        taskType
    }

    // For a super-resolution task, both the route and the prefilled parameters come from that
    // original work. Editing therefore reopens the generator that made the video before
    // enhancement. The entry's taskTag below still carries taskType, not curTaskType.
    val taskParams = if (taskType == "melremex_video_super_resolution") {
        getVideoSuperResolutionOriginalTaskParams()
    } else {
        params.getTaskParams<VideoTaskParams>()
    }

    // With no original work there is nothing to reopen, so this returns without navigating even
    // though trackEdit has already been sent.
    if (curTaskType == null) {
        return
    }
    
    // Types not listed here fall through with no navigation.
    when(curTaskType) {
        "melremex_video_to_video" -> {
            // type is left null, so the continued video is the last work's videoUri rather than a
            // taskInfos entry. Passing "re_edit" through keeps the prompt prefilled there.
            toVideoContinuation(taskEntrySource =  taskEntrySource )
        }
        "melremex_effect_video" -> {
            taskParams?.aiConfig?.getTaskAiConfig()?.firstOrNull()?.exampleImages

            // userData is expected to be a JSON object. A parse failure, a null userData or a
            // missing "title" key all end as a null title instead of an exception.
            val title = try {
                (Gson().fromJson<Map<String, Any>>(taskParams?.userData, object : TypeToken<Map<String, Any>>() {}.type)["title"])?.toString()
            } catch (e: Throwable) {
                null
            }

            forwardCreativeEffect(
                templateName = title,
                aiConfig = taskParams?.aiConfig,
                categoryType = taskParams?.categoryType,
                userData = taskParams?.userData,
                trackEntry = FunctionTrackEntry("task trigger", taskEntrySource = taskEntrySource, forwardTaskType = taskType, previousPathName = "task page"),
                tracingResId = taskParams?.tracingResId,
                tracingOriginId = taskParams?.tracingOriginId,
                shareId = shareId
            )
        }
        "melremex_refer_image_to_video" -> {
            forwardRefer2Video(
                refer2VideoConfig = Refer2VideoConfig(
                    images = taskParams?.images,
                    prompt = prompt.ifEmpty { taskParams?.prompt ?: "" },
                    resolution = taskParams?.resolution ?: "",
                    ratio = taskParams?.ratio ?: "",
                    duration = taskParams?.duration?.toInt() ?: 0,
                    mirrorControlValue = taskParams?.mirrorControl?.mirror ?: "",
                    parentTaskId = taskId,
                    idle = taskParams?.idle ,
                    qty = taskParams?.qty ?: 1,
                    modelVer = taskParams?.modelVer,
                    shareId = shareId,
                    addBgm = taskParams?.addBgm ?: false
                ),
                trackData = FunctionTrackEntry(VideoGenerateSource.TASK_TRIGGER.trackName, taskEntrySource = taskEntrySource, forwardTaskType = taskType)
            )
        }
        "melremex_video_soundtrack" -> {
            toAudioEdit(taskEntrySource = taskEntrySource)
        }
        "melremex_image_to_video" -> {
            forwardImage2Video(
                image2VideoConfig = Image2VideoConfig(
                    firstImageUri = taskParams?.firstImageUri ?: "",
                    tailImageUri = taskParams?.tailImageUri,
                    prompt = prompt.ifEmpty { taskParams?.prompt ?: "" },
                    resolution = taskParams?.resolution ?: "",
                    ratio = taskParams?.ratio ?: "",
                    duration = taskParams?.duration?.toInt() ?: 0,
                    mirrorControlValue = taskParams?.mirrorControl?.mirror ?: "",
                    parentTaskId = taskId,
                    idle = taskParams?.idle,
                    qty = taskParams?.qty ?: 1,
                    modelVer = taskParams?.modelVer,
                    shareId = shareId,
                    addBgm = taskParams?.addBgm ?: false
                ),
                trackData = FunctionTrackEntry(VideoGenerateSource.TASK_TRIGGER.trackName, taskEntrySource = taskEntrySource, forwardTaskType = taskType)
            )
        }
        "melremex_text_to_video" -> {
            forwardText2Video(
                text2VideoConfig = Text2VideoConfig(
                    prompt = prompt.ifEmpty { taskParams?.prompt ?: "" },
                    resolution = taskParams?.resolution ?: "",
                    ratio = taskParams?.ratio ?: "",
                    duration = taskParams?.duration?.toInt() ?: 0,
                    mirror = taskParams?.mirrorControl?.mirror ?: "",
                    taskId = taskId,
                    idle = taskParams?.idle,
                    qty = taskParams?.qty ?: 1,
                    modelVer = taskParams?.modelVer,
                    shareId = shareId,
                    addBgm = taskParams?.addBgm ?: false
                ),
                trackData = FunctionTrackEntry(VideoGenerateSource.TASK_TRIGGER.trackName, taskEntrySource = taskEntrySource, forwardTaskType = taskType)
            )
        }
    }
}

/**
 * 跳转到视频续写
 */
fun TaskEntity.toVideoContinuation(
    type : String? = null,
    taskEntrySource: String = "video_continuation",
    resourceIndex: Int = 0
) {
    TrackQTManager.track("task_video_continuation", taskTrackMap)
    val assetInfo = taskInfos?.getOrNull(resourceIndex)?.assetInfo
    // An explicit video-to-video type continues the selected result's file; otherwise the last
    // work's videoUri is used. Cover, width and height always come from the resourceIndex entry,
    // whichever source is chosen.
    val sourceFileId = if (type == "melremex_video_to_video") {
        assetInfo?.fileId
    } else {
        works?.lastOrNull()?.params?.getTaskParams<VideoTaskParams>()?.videoUri
    }

    val config = Gson().toJson(
        VideoGenerateRouteParamsTrackEntity(
            generateType = VideoGenerateType.VIDEO_CONTINUATION,
            source = VideoGenerateSource.TASK_TRIGGER.trackName,
            entry = taskEntrySource,
            previousPathName = this.taskType
        )
    )

    // The prompt is carried over only when entered as "re_edit"; any other entry source starts
    // empty. Both the config and the tracking payload travel as JSON strings.
    ARouter.getInstance()
        .build("/module_create_video/video_continuation_activity")
        .withString(VideoGenerateRouteKey.VIDEO_CONTINUE.key, Gson().toJson(
            VideoContinuationConfig(
                sourceFileId = sourceFileId,
                prompt = if (taskEntrySource == "re_edit") prompt else "",
                taskId = taskId,
                shareId = shareId,
                videoCover = assetInfo?.cover,
                width = assetInfo?.videoMediaMetadata?.width,
                height = assetInfo?.videoMediaMetadata?.height,
            )
        ))
        .withString(VideoGenerateRouteKey.VIDEO_GENERATE_TRACK.key, config)
        .navigation()
}

fun loadReferenceImg(context: Context, fieldId: String, view: AppCompatImageView, isFieldId: Boolean = true, isVideo: Boolean = false, shareId: String? = null) {
    val roundedCorners = RoundedCorners(getDp(8))
    // Order matters: the image is cropped first, then the 8dp corners are rounded on the cropped
    // frame.
    val multi = MultiTransformation(CenterCrop(), roundedCorners)
    // With isFieldId, fieldId is a storage id resolved through CloudStorageUrl with isVideo and
    // shareId. Otherwise it is loaded as a plain URL or path. Both use the same placeholder and
    // error drawable.
    if (isFieldId) {
        val url = CloudStorageUrl(fieldId, false, isVideo, shareId)
        Glide.with(context)
            .load(url)
            .error(R.drawable.image_task_list_df)
            .placeholder(R.drawable.image_task_list_df)
            .optionalWebpTransform(multi)
            .into(view)
    } else {
        val url = fieldId
        Glide.with(context)
            .load(url)
            .error(R.drawable.image_task_list_df)
            .placeholder(R.drawable.image_task_list_df)
            .optionalWebpTransform(multi)
            .into(view)
    }

}
