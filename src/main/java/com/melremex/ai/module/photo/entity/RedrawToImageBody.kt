/*
 * Carries a prompt, image URIs, and task, share and tracing identifiers as one immutable value.
 * Gson maps its fields to JSON keys, and it implements Serializable.
 */
package com.melremex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null except qty, which defaults to 1. Properties without SerializedName,
 * such as refreshId and scene, keep their Kotlin names as JSON keys, unlike the annotated
 * snake_case ones.
 */
data class RedrawToImageBody(
    val prompt: String? = null,
    @SerializedName("origin_image_uri")
    val originImageUri: String? = null,
    @SerializedName("redraw_image_uri")
    val redrawImageUri: String? = null,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    val scene: Int? = null,
    val qty: Int = 1,
    val idle: Int? = null,
    val refreshId: Int? = null,
) : Serializable
