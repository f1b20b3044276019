@file:JvmName("TaskEntityKt")

package com.melremex.ai.module.task.entity

import com.google.gson.Gson
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.res.R
import java.io.Serializable

/** The prompt the task was made from (its parameters' `prompt`), or "". */
val TaskEntity.prompt: String
    @JvmName("promptOf") get() = getPrompt().orEmpty()

fun TaskEntity?.getPrompt(): String? = this?.params?.let {
    runCatching { Gson().fromJson(it, TaskParams::class.java)?.prompt }.getOrNull()
}

/** The task's state as tracking names it. */
val TaskEntity.trackTaskStatus: String
    @JvmName("trackTaskStatusOf") get() = getTrackTaskStatus()

fun TaskEntity.getTrackTaskStatus(): String = when (taskStatus) {
    0, 1, 2 -> "generating"
    3 -> "success"
    4 -> "failed"
    5 -> "canceling"
    else -> taskStatus.toString()
}

/** The common tracking parameters of a task. */
fun TaskEntity.getTaskTrackMap(): MutableMap<String, Any> = mutableMapOf(
    "task_id" to taskId,
    "task_type" to taskType,
    "task_status" to getTrackTaskStatus(),
)

@JvmName("taskTrackMapOf")
fun getTaskTrackMap(entity: TaskEntity?): MutableMap<String, Any> = entity?.getTaskTrackMap() ?: mutableMapOf()

val TaskEntity.taskTrackMap: MutableMap<String, Any>
    @JvmName("trackMapOf") get() = getTaskTrackMap()

/** Width and height of result [index] (its video or image metadata), 0 when unknown. */
fun TaskEntity.getAssetSize(index: Int = 0): Pair<Int, Int> {
    val asset = taskInfos?.getOrNull(index)?.assetInfo
    asset?.videoMediaMetadata?.let { return it.width to it.height }
    asset?.imageMediaMetadata?.let { return it.width to it.height }
    return 0 to 0
}

fun TaskInfo.toTaskInfoBody() = TaskInfoBody(taskId, taskInfoId)

fun TaskInfo.toTaskInfoBodyList() = listOf(toTaskInfoBody())

private val sensitiveContent = listOf(680333, 680334, 680335, 680336, 680337, 745510, 745511, 745515, 745535)
private val sensitivePrompt = listOf(680327, 680330, 745509, 745512)
private val sensitiveVideo = listOf(745513)
private val sensitiveImage = listOf(745514)
private val timeout = listOf(745536)

/** The text shown for a failed task's fail type. */
fun Int.getFailedStr(): String = getStr(
    when (this) {
        in sensitiveContent -> R.string.content_submit_sensitive_content_error
        in sensitivePrompt -> R.string.prompt_sensitive_content_error
        in sensitiveVideo -> R.string.video_sensitive_content_error
        in sensitiveImage -> R.string.image_sensitive_content_error
        in timeout -> R.string.generation_timeout
        else -> R.string.generate_failed
    }
)

/** The toast after a result interaction succeeded. */
fun getTaskResultInteractionName(interact: String): String = getStr(
    when (interact) {
        "delete" -> R.string.delete_success
        "star" -> R.string.favorited
        "like" -> R.string.liked
        "dislike" -> R.string.disliked
        else -> R.string.feedback_success
    }
)

/** The title of a photo task's reference image. */
fun PhotoTaskParams?.getReferenceImgName(): String = getStr(R.string.reference_image)

/** A reference picture of a task: an image or the first frame of a video. */
data class TaskPreviewItem(
    val imageUri: String,
    val title: String,
    val isVideo: Boolean,
    val width: Int = 0,
    val height: Int = 0,
) : Serializable

/** The parameters of an audio task (music, sound effect, speech, soundtrack). */
data class AudioTaskParams(
    val prompt: String? = null,
    val text: String? = null,
    val duration: Float = 0f,
    @com.google.gson.annotations.SerializedName("model_ver") val modelVer: String? = null,
    @com.google.gson.annotations.SerializedName("voice_id") val voiceId: String? = null,
    @com.google.gson.annotations.SerializedName("emotion_choice") val emotionChoice: String? = null,
    @com.google.gson.annotations.SerializedName("loudness_adjustment") val loudnessAdjustment: Int? = null,
    @com.google.gson.annotations.SerializedName("speed_adjustment") val speedAdjustment: Float? = null,
    @com.google.gson.annotations.SerializedName("key_adjustment") val keyAdjustment: Int? = null,
    @com.google.gson.annotations.SerializedName("video_uri") val videoUri: String? = null,
) : Serializable
