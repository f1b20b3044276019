/*
 * Carries the parameters of an image-to-video request. @SerializedName maps most properties to
 * snake_case JSON keys, while refreshId, prompt, resolution, duration, ratio, currentTag, qty and
 * idle keep their property names as keys.
 */
package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only prompt has no default, so every construction must supply it. mirrorControl cannot be null
 * and defaults to an empty mirror string. resolution, duration and ratio default to 720p, 5 and
 * original but accept null.
 */
data class ImageToVideoBody(
    val refreshId: Int = 0,
    @SerializedName("first_image_uri")
    val firstImageUri: String? = null,
    @SerializedName("tail_image_uri")
    val tailImageUri: String? = null,

    val prompt: String,
    @SerializedName("mirror_control")
    val mirrorControl: MirrorControl = MirrorControl(""),
    val resolution: String? = "720p",
    val duration: Int? = 5,
    val ratio: String? = "original",
    val currentTag: String = "itv",
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,

    @SerializedName("model_ver")
    val modelVer: String? = null,

    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("add_bgm")
    val addBgm: Boolean? = null,

    val qty: Int = 1,
    val idle: Int = 1
) : Serializable
