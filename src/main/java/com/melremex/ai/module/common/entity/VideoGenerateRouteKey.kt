package com.melremex.ai.module.common.entity

/** Extra keys of the video creation screens; each tells which config or track data the extra holds. */
enum class VideoGenerateRouteKey(val key: String) {
    TEXT2VIDEO("key_text2video_config"),
    IMAGE2VIDEO("key_image2video_config"),
    REFER2VIDEO("key_refer2video_config"),
    VIDEO_CONTINUE("key_video_continue_config"),
    VIDEO_GENERATE_TRACK("key_video_generate_track"),
}
