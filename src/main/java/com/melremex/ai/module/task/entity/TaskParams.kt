/*
 * Holds the optional request parameters for a generation task, mapped by Gson between snake_case
 * JSON keys and Kotlin properties. Every property is nullable and defaults to null, so a caller
 * sets only the fields its task type uses through named arguments. The image, local-redraw, video,
 * voice and task-identity fields all sit in this one flat type.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key comes from the SerializedName value, not the property name. For example,
 * categoryType is written and read as crc_category_type, so renaming a property is harmless but
 * editing an annotation changes the wire format. Java serialization of an instance with a non-null
 * mirrorControl succeeds only if VideoMirrorControl is itself Serializable. As a data class, copy
 * can derive a variant such as a retry with isRetry set to true.
 */
data class TaskParams(
    val prompt: String? = null,
    val qty: Int? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("model_ver")  val modelVer :String? = null,
    @SerializedName("file_id")  val fileId :String? = null,
    @SerializedName("track_data")  val trackData :String? = null,
    val width: Int? = null,
    val height: Int? = null,
    //垫图
    @SerializedName("refer_image_uri")  val referImageUri :String? = null,
    //局部重绘的原图
    @SerializedName("origin_image_uri")  val originImageUri :String? = null,
    //局部重绘的处理后的图片
    @SerializedName("redraw_image_uri")  val redrawImageUri :String? = null,
    //局部重绘的处理后的重试图片
    @SerializedName("redraw_image_uri_retry")  val redrawImageUriRetry :String? = null,
    val mark :String? = null,
    val strength :Int? = null,
    @SerializedName("refer_image_origin_uri")  val referImageOriginUri :String? = null,
    //垫图处理后的重试图片
    @SerializedName("refer_image_uri_retry")  val referImageUriRetry :String? = null,
    @SerializedName("gen_model")  val genModel :Int? = null,

    // -- 视频
    @SerializedName("scene") val scene: Int? = null,
    @SerializedName("mirror_control") val mirrorControl: VideoMirrorControl? = null,
    val resolution: String? = null,
    val duration: Float? = null,
    val ratio: String?  = null,
    val idle: Int? = null,
    @SerializedName("first_image_uri") val firstImageUri: String? = null,
    @SerializedName("tail_image_uri") val tailImageUri: String? = null,
    @SerializedName("share_id") val shareId: String? = null,
    @SerializedName("share_file_ids") val shareFileIds: List<String>? = null,
    @SerializedName("video_uri") val videoUri: String? = null,
    @SerializedName("ai_config") val aiConfig: String? = null,
    @SerializedName("crc_category_type") val categoryType: Int? = null,

    val text: String? = null,
    @SerializedName("emotion_choice") val emotionChoice: String? = null,
    @SerializedName("voice_id") val voiceId: String? = null,
    @SerializedName("loudness_adjustment") val loudnessAdjustment: Int? = null,
    @SerializedName("speed_adjustment") val speedAdjustment: Float? = null,
    @SerializedName("key_adjustment") val keyAdjustment: Int? = null,

    val pid: Int? = null,
    val wsid: Long? = null,
    @SerializedName("task_id")
    val taskId: String? = null,
    @SerializedName("is_retry")
    val isRetry: Boolean? = null,
    @SerializedName("space_id")
    val spaceId: Long? = null
) : Serializable
