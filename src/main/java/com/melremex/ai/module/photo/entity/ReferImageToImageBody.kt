/*
 * Holds the prompt, reference image URIs, size and tracking values of a reference-image-to-image
 * body, mapped to JSON by Gson and marked Serializable.
 */
package com.melremex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferImageToImageBody(
    val prompt: String? = null,
    @SerializedName("refer_image_origin_uri")
    val referImageOriginUri: String? = null,
    @SerializedName("refer_image_uri")
    val referImageUri: String? = null,
    val qty: Int = 1,
    val width: Int? = null,
    val height: Int? = null,
    val mark: String? = null,
    val strength: Int? = null,
    @SerializedName("subject_num")
    val subjectNum: Int?=null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String?=null,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("share_id")
    val shareId: String?=null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    val idle:Int?=null,
    val refreshId: Int?=null
):Serializable
