package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.task.manager.TaskType
import java.io.Serializable

/** A row of the task lists: [taskItemType] picks its view type. */
interface TaskItemType {
    val taskItemType: TaskType
}

/**
 * One creation task as the server gives it. [taskStatus] 0, 1, 2 executing (2 queued, with
 * [waitTime]), 3 success, 4 failed ([failType]), 5 canceling; [category] 1 photo, 2 video,
 * 3 audio; [params] the create call's body as JSON text.
 */
data class TaskEntity(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("task_type") val taskType: String = "",
    val category: Int = 0,
    @SerializedName("task_status") val taskStatus: Int = 0,
    @SerializedName("fail_type") val failType: Int = 0,
    @SerializedName("wait_time") val waitTime: Int? = null,
    val params: String = "",
    @SerializedName("task_infos") val taskInfos: List<TaskInfo>? = null,
    val works: List<TaskWork>? = null,
    @SerializedName("share_id") val shareId: String? = null,
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("task_execution_type") val taskExecutionType: Int? = null,
    @SerializedName("last_video_file_info") val lastVideoFileInfo: TaskVideoFileInfo? = null,
) : TaskItemType, Serializable {
    override val taskItemType: TaskType
        get() = TaskType.ofCategory(category)
}

/** One result of a task; [status] 1 generating, 2 done, 3 failed, 4 canceled. */
data class TaskInfo(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("task_info_id") val taskInfoId: String = "",
    val status: Int = 1,
    @SerializedName("fail_type") val failType: Int = 0,
    @SerializedName("asset_id") val assetId: String? = null,
    @SerializedName("file_id") val fileId: String = "",
    @SerializedName("is_star") val isStar: Int = 0,
    @SerializedName("reaction_type") val reactionType: Int = 0,
    @SerializedName("push_time") val pushTime: Long = 0,
    @SerializedName("asset_info") val assetInfo: TaskAssetInfo? = null,
) : Serializable

/** A step of a task's history: the algorithm it ran and its parameters (JSON text). */
data class TaskWork(
    @SerializedName("alg_code") val algCode: String = "",
    val params: String? = null,
) : Serializable

data class TaskListEntity(
    val list: ArrayList<TaskEntity>? = null,
    val count: Int = 0,
) : Serializable

/** The file of a video task's latest clip. */
data class TaskVideoFileInfo(val file_id: String? = null, val download_url: String? = null) : Serializable
