package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/** Credits a creation will cost; [photoConfigLabel] names what one image's price is for. */
data class ConsumePointsResult(
    val cost: Int = 0,
    /** 1: free for a limited time, 2: a limited-time offer. */
    val label: Int? = null,
    @SerializedName("photo_config_label") val photoConfigLabel: String? = null,
    val pointsCode: String? = null,
)
