/*
 * Carries an optional id, a thumbnail URL, two preview URLs keyed 720 and 480, a tag and a
 * subscript, all nullable, with snake_case JSON names mapped by SerializedName.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OriginCrcInfo(
    val id: Long? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("preview_url_720") val previewUrl720: String? = null,
    @SerializedName("preview_url_480") val previewUrl480: String? = null,
    @SerializedName("ai_tag") val aiTag: String? = null,
    val subscript: String? = null
) : Serializable
