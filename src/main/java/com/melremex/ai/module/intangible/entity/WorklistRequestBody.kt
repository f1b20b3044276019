package com.melremex.ai.module.intangible.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of a campaign's works. */
data class WorklistRequestBody(
    @SerializedName("act_slug") val actSlug: String? = null,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20
) : Serializable
