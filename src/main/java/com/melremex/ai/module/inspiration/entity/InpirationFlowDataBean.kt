/*
 * Holds one page of works as parsed by Gson, with snake_case keys mapped through SerializedName.
 * Every field is nullable with a null default, so missing keys stay null.
 */
package com.melremex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of works. */
data class InpirationFlowDataBean(
    val algorithm: String? = null,
    @SerializedName("current_page") val currentPage: Int? = null,
    val list: ArrayList<Item5>? = null,
    @SerializedName("per_page") val perPage: Int? = null,
    val total: Int? = null,
    val track: Track? = null
) : Serializable

/**
 * The page's tracking block, which carries just a version string.
 */
data class Track(val version: String? = null) : Serializable
