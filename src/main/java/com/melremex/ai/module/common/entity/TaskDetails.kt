package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/**
 * The details of one creation task, as the server's task record gives them; [taskStatus] 0..2
 * running, 3 success, 4 failed; [category] 1 photo, 2 video, 3 audio.
 */
data class TaskDetails(
    @SerializedName("task_id") val taskId: String = "",
    @SerializedName("task_status") val taskStatus: Int = 0,
    @SerializedName("task_type") val taskType: String = "",
    val category: Int = 0,
    @SerializedName("task_infos") val taskInfos: List<Info>? = null,
) {
    /** One result of the task; [status] 2 done. */
    data class Info(
        @SerializedName("task_info_id") val taskInfoId: String = "",
        val status: Int = 0,
        @SerializedName("asset_info") val fileInfo: FileInfo? = null,
        /** A recognition's result: the reference file it made, and the characters it found. */
        @SerializedName("file_id") val fileId: String? = null,
        @SerializedName("subject_num") val subjectNum: String? = null,
    )

    data class FileInfo(
        @SerializedName("file_id") val fileId: String? = null,
        val cover: String? = null,
        @SerializedName("download_url") val downloadUrl: String? = null,
    )
}
