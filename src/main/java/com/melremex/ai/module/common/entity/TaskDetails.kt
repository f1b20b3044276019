package com.melremex.ai.module.common.entity

/** The details of one creation task; [taskStatus] 0..2 running, 3 success, 4 failed. */
data class TaskDetails(
    val taskId: String = "",
    val taskStatus: Int = 0,
)
