/*
 * Groups optional image constraints (aspect ratio, file size, height and width ranges, accepted
 * file types), each null when absent, with snake_case JSON keys mapped through SerializedName.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageParamsLimit(
    @SerializedName("aspect_ratio") val aspectRatio: FloatRangeLimit? = null,
    @SerializedName("file_size") val fileSize: LongRangeLimit? = null,
    @SerializedName("file_type") val fileType: List<String>? = null,
    val height: IntRangeLimit? = null,
    val width: IntRangeLimit? = null
) : Serializable
