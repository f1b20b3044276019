package com.melremex.ai.module.task.entity

import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.res.R

/** The task lists' type filter; [category] is sent as the list's `category` (null: every type). */
enum class TaskFilterType(private val titleRes: Int, val category: Int?, val trackName: String) {
    ALL(R.string.all, null, "全部"),
    VIDEO(R.string.video, 2, "视频"),
    PHOTO(R.string.image, 1, "图片"),
    AUDIO(R.string.audio, 3, "音频");

    val title: String get() = getStr(titleRes)
}

/** The task lists' status filter; [taskStatus] is sent as the list's `task_status` (null: every status). */
enum class TaskFilterStatusType(private val titleRes: Int, val taskStatus: String?, val trackName: String) {
    ALL(R.string.all, null, "全部"),
    IN_PROGRESS(R.string.in_progress, "0,1,2", "进行中"),
    COMPLETED(R.string.completed, "3", "已完成"),
    FAILED(R.string.generation_failed, "4", "失败");

    val title: String get() = getStr(titleRes)
}

/** The name a filter is tracked under. */
fun getChineseTitle(type: Any): String = when (type) {
    is TaskFilterType -> type.trackName
    is TaskFilterStatusType -> type.trackName
    else -> ""
}

/** A row of the filter sheet: a group title ([type] 0) or a label ([type] 1) standing for [data]. */
data class FilterLabelItem(
    val title: String,
    val type: Int,
    var selected: Boolean = false,
    val data: Any? = null,
)
