/*
 * Groups the optional limit sets for image, boolean and image-array parameters, read through Gson
 * keys; a section missing from the JSON stays null.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParamsLimit(

    @SerializedName("image")
    val imageType: ImageParamsLimit? = null,

    @SerializedName("bool")
    val boolType: BoolParamsLimit? = null,
    @SerializedName("image_arr")
    val imageArr: ImageArrParamsLimit? = null,
): Serializable
