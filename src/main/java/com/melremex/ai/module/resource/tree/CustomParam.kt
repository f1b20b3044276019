/*
 * Carries required cover height and width, read from snake_case JSON keys through Gson's
 * SerializedName.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomParam(
    @SerializedName("cover_height") val coverHeight: Int,
    @SerializedName("cover_width") val coverWidth: Int
) : Serializable
