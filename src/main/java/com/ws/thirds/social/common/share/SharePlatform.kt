package com.ws.thirds.social.common.share

/** Platforms content can be shared to. */
enum class SharePlatform {
    DOUYIN
}
