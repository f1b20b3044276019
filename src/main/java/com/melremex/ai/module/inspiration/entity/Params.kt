/*
 * Holds the parameters of a generation job in one Serializable data class. Gson maps its
 * properties from snake_case JSON keys through @SerializedName. Every field is nullable and
 * defaults to null, so any subset of keys can be present. A few fields are var, so callers can
 * fill in URLs or file ids after construction. Two lookup methods resolve an image reference by
 * falling back from one field to another, and return an empty string when neither is set.
 */
package com.melremex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.resource.tree.AiConfig
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable ones. Changing a var after storing an instance in a hash-based collection therefore
 * changes its hash.
 */
data class Params(
    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("first_image_uri")
    val firstImageUri: String? = null,
    var firstImageUrl: String? = null,
    @SerializedName("mirror_control")
    val mirrorControl: Mirror? = null,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("ratio")
    val ratio: String? = null,
    @SerializedName("resolution")
    val resolution: String? = null,
    @SerializedName("tail_image_uri")
    val tailImageUri: String? = null,
    var tailImageUrl: String? = null,
    @SerializedName("tail_image_file_id")
    var tailImageFileId: String? = null,
    @SerializedName("first_image_file_id")
    var firstImageFileId: String? = null,
    @SerializedName("video_uri")
    val videoUri: String? = null,
    @SerializedName("file_id")
    val fileId: String? = null,
    @SerializedName("voice_id")
    val voiceId: String? = null,
    @SerializedName("qty")
    val quantity: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("strength")
    val strength: Int? = null,
    @SerializedName("mark")
    val mark: String? = null,
    @SerializedName("refer_file_id")
    var referFileId: String? = null,
    @SerializedName("refer_image_uri")
    val referImageUri: String? = null,

    var referImageUrl: String? = null,
    @SerializedName("origin_file_id")
    val originFileId: String? = null,
    @SerializedName("refer_image_uri_retry")
    val referImageUriRetry: String? = null,
    @SerializedName("refer_image_origin_uri")
    val referImageOriginUri: String? = null,
    @SerializedName("origin_image_uri")
    val originImageUri: String? = null,
    @SerializedName("video_file_id")
    val videoFileId: String? = null,
    @SerializedName("crc_category_type")
    val crcCategoryType: Int? = null,
    @SerializedName("ai_config")
    val aiConfig: List<AiConfig>? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    @SerializedName("gen_model")
    val genModel: Int? = null,
    @SerializedName("model_ver")
    val modelVer: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
) : Serializable {

    // Prefers originFileId over referImageOriginUri. For example, an empty originFileId with
    // referImageOriginUri "x" yields "x", because isNullOrEmpty treats empty like null.
    fun getOriginImage():String{
        // The isNullOrEmpty contract lets the compiler smart-cast this val to String for the
        // return.
        if (!originFileId.isNullOrEmpty()) {
            return originFileId
        }
        if (!referImageOriginUri.isNullOrEmpty()) {
            return referImageOriginUri
        }
        // Callers get an empty string rather than null when neither field is set, so they must
        // test for emptiness.
        return ""
    }

    // Same fallback order: referImageUri first, then referImageUriRetry. The mutable referImageUrl
    // is never consulted.
    fun getReferImage(): String {
        if (!referImageUri.isNullOrEmpty()) {
            return referImageUri
        }
        if (!referImageUriRetry.isNullOrEmpty()) {
            return referImageUriRetry
        }
        return ""
    }

}

/** The camera-movement ("mirror") setting a video was made with. */
data class Mirror(val mirror: String? = null) : Serializable
