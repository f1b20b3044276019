/*
 * Holds the parameters of a photo generation task. Gson maps the annotated fields to and from
 * snake_case JSON keys, and the class implements Serializable. Every field defaults to null except
 * qty, which defaults to 1, and genModel, which defaults to 0.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor. If Gson
 * builds the object through it, keys missing from the JSON keep these defaults; for example, qty
 * stays 1.
 */
data class PhotoTaskParams(
    val prompt: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val qty: Int = 1, // 默认是1张
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("refer_image_uri") val referImageUri: String? = null,
    @SerializedName("origin_image_uri") val originImageUri: String? = null,
    @SerializedName("redraw_image_uri") val redrawImageUri: String? = null,
    @SerializedName("redraw_image_uri_retry") val redrawImageUriRetry: String? = null,
    val mark: String? = null,
    val strength: Int? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("model_ver") val modelVer: String? = null,
    @SerializedName("refer_image_origin_uri") val referImageOriginUri: String? = null,
    @SerializedName("refer_image_uri_retry") val referImageUriRetry: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("gen_model") val genModel: Int? = 0,
    @SerializedName("scene") val scene: Int? = null,
):Serializable
