package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName

/** The prompt suggestions of the config "tm_app_home_prompt"; the video creators show [videoText]. */
data class PromptsTypeData(
    @SerializedName("video_text") val videoText: List<PromptsData> = emptyList(),
)
