package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How many images a several-images param takes. */
data class ImageArrParamsLimit(
    @SerializedName("min_length") val minLength: Int = 0,
    @SerializedName("max_length") val maxLength: Int = 0,
) : Serializable
