package com.melremex.ai.module.common.entity

/** Names of the video creators' tracking events. */
enum class VideoGenerateEventName(val eventName: String) {
    FUNCTION_EXPOSE("function_expose"),
}
