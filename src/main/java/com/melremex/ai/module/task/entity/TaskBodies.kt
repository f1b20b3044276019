/*
 * Request bodies and response results of the task API, shaped for Gson: each SerializedName gives
 * the JSON key, and the result types give every field a default. Most bodies name a task by
 * task_id and one of its results by task_info_id. TaskInfo builds the pair through toTaskInfoBody,
 * and ReportBody is wrapped with it through toReportTaskBody.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.common.entity.ReportBody
import java.io.Serializable

/** A prompt saved to the user's assets: [name] its title. */
data class AssetPromptsReq(val name: String, val prompt: String) : Serializable

/**
 * Ids of saved prompts, as in PromptItem.promptId.
 */
data class DeletePromptBody(@SerializedName("prompt_ids") val promptIds: List<String>)

/**
 * Holds ids of results, not of tasks, and is empty by default.
 */
data class CancelTaskBody(@SerializedName("task_info_ids") val taskInfoIds: List<String> = emptyList())

/**
 * An empty taskId means the response had no task_id.
 */
data class CreateTaskResult(@SerializedName("task_id") val taskId: String = "")

data class TaskIdResult(@SerializedName("task_id") val taskId: String = "")

/** [needVip]: the watermark-free file, for members. */
data class DownloadTaskBody(
    @SerializedName("task_info_id") val taskInfoId: String,
    @SerializedName("need_vip") val needVip: Boolean,
)

/** An empty [downloadUrl] means the file is not ready yet. */
data class DownloadTaskResult(@SerializedName("download_url") val downloadUrl: String = "")

/**
 * Reads 0 when the response has no count.
 */
data class GenerateCount(val count: Int = 0)

/**
 * Reads false when is_first is absent.
 */
data class IsFResult(@SerializedName("is_first") val isFirst: Boolean = false)

/** One action ([interact]: like, dislike, star, delete ...) on the results [taskInfos]. */
data class InteractTaskResultBody(
    val interact: String,
    @SerializedName("tasks") val taskInfos: List<TaskInfoBody>,
)

/**
 * Names one result: the task it belongs to and its own id within that task.
 */
data class TaskInfoBody(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_info_id") val taskInfoId: String,
)

/**
 * Moves every listed result into the folder folderId.
 */
data class MoveTaskResultFolderBody(
    @SerializedName("folder_id") val folderId: String,
    @SerializedName("task_info_ids") val taskInfoIds: List<String>,
)

/**
 * Publishes one result, named by its task and result ids.
 */
data class PublishWorksBody(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_info_id") val taskInfoId: String,
)

/** [params]: the create call's body as JSON text. */
data class QueryPointsAndOffersBody(
    @SerializedName("alg_code") val algCode: String,
    val params: String,
)

/**
 * Reads empty when invite_url is absent.
 */
data class ReferralLinkResult(@SerializedName("invite_url") val inviteUrl: String = "")

data class ReportTaskBody(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_info_id") val taskInfoId: String,
    val report: ReportBody,
)

/**
 * Wraps this report with the ids of the result being reported.
 */
fun ReportBody.toReportTaskBody(taskId: String, taskInfoId: String) = ReportTaskBody(taskId, taskInfoId, this)

/**
 * A null content sends the interaction with no tags or text.
 */
data class TaskResultFeedbackBody(
    val interact: String,
    @SerializedName("task_info_id") val taskInfoId: String,
    val content: FeedbackContent?,
)

/**
 * Both fields default to empty, so feedback may carry tags, text, both or neither.
 */
data class FeedbackContent(val tags: List<String> = emptyList(), val text: String = "") : Serializable

/**
 * taskInfo stays null when the response has no task_info.
 */
data class TaskResultShareDetails(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("task_info") val taskInfo: TaskInfo? = null,
)

/**
 * trackData is sent as a single string under track_data.
 */
data class TrackDataBody(@SerializedName("track_data") val trackData: String)

/**
 * resolution and upscaleRatio are nullable, so either can be left unset; duration and
 * streamingMode are always sent.
 */
data class VideoSuperResolutionBody(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("file_id") val fileId: String,
    val resolution: String?,
    val duration: Int,
    @SerializedName("streaming_mode") val streamingMode: Int,
    @SerializedName("upscale_ratio") val upscaleRatio: Int?,
)

/**
 * Every field reads 0 when the metadata lacks it.
 */
data class VideoMediaMetadata(val duration: Float = 0f, val width: Int = 0, val height: Int = 0) : Serializable

data class VideoMirrorControl(val mirror: String? = null) : Serializable

/** The feedback tags offered for results of [taskType]. */
data class FeedbackTagsEntity(
    @SerializedName("task_type") val taskType: String? = null,
    @SerializedName("like_tags") val likeTags: List<String>? = null,
    @SerializedName("dislike_tags") val dislikeTags: List<String>? = null,
) : Serializable

/** An upscale a video result can get, and its price in credits. */
data class UpscaleRatio(val resolution: Resolution, val points: Int) : Serializable
