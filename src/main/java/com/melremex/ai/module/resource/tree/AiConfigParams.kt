/*
 * Ties an algorithm code to its optional parameter list, read by Gson.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AiConfigParams(
    @SerializedName("alg_code") val algCode: String,
    val paraslist: List<ParamsListData>? = null
) : Serializable
