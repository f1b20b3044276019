package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The body of `POST …/ai/refer-image-to-video`: the prompt, the settings and the reference images in slot order. */
data class ReferenceToVideoBody(
    val prompt: String,
    @SerializedName("mirror_control") val mirrorControl: MirrorControl = MirrorControl(""),
    val resolution: String? = null,
    val duration: Int? = null,
    @SerializedName("ratio") val aspectRatio: String? = null,
    @SerializedName("track_data") val videoConfig: String? = null,
    @SerializedName("share_file_ids") val urls: List<String>? = null,
    @SerializedName("share_id") val shareId: String? = null,
    val qty: Int = 1,
    @SerializedName("add_bgm") val needAudio: Boolean? = null,
    @SerializedName("images") val subjectImages: List<ReferenceToVideoImageInfo>? = null,
    @SerializedName("model_ver") val modelVer: String? = null,
) : Serializable
