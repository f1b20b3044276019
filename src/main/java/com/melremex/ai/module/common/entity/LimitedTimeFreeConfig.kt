/*
 * Maps limited-time free background-music values for text-to-video and image-to-video from JSON,
 * and a missing key leaves its field null.
 */
package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LimitedTimeFreeConfig(
    @SerializedName("melremex_text_to_video_bgm") val melremexTextToVideoBgm: Int? = null,
    @SerializedName("melremex_image_to_video_bgm") val melremexImageToVideoBgm: Int? = null
) : Serializable
