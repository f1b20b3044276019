/*
 * Describes a shared asset as read from snake_case JSON keys; every field is nullable with a null
 * default, so any of them may be absent.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareInfo(
    val cover: String? = null,
    @SerializedName("asset_name")
    val assetName: String? = null,
    @SerializedName("file_id")
    val fileId: String? = null,
    @SerializedName("video_media_metadata")
    val videoMediaMetadata: VideoMediaMetadata? = null,
    @SerializedName("download_url")
    val downloadUrl: String? = null,
    @SerializedName("video_preview_url")
    val videoPreviewUrl: String? = null
) : Serializable {

}
