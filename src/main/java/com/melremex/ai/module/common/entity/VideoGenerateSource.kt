package com.melremex.ai.module.common.entity

/** Where a video creation was started from, as reported with its events ([trackName]). */
enum class VideoGenerateSource(val trackName: String) {
    TASK_TRIGGER("task trigger"),
    INSPIRATION_COMMUNITY("inspiration community"),
    FUNCTION_ENTRY("function entry"),
}
