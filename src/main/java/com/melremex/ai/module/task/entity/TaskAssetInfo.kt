/*
 * Describes a task's output asset: cover, name and file id are required, while the download URL
 * and the video or image metadata are nullable and default to null.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.common.entity.ImageMediaMetadata
import java.io.Serializable

data class TaskAssetInfo(
    val cover: String,
    @SerializedName("asset_name")
    val assetName: String,
    @SerializedName("download_url")
    val downloadUrl: String? = null,
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("video_media_metadata")
    val videoMediaMetadata: VideoMediaMetadata? = null,
    @SerializedName("image_media_metadata")
    val imageMediaMetadata: ImageMediaMetadata? = null
) : Serializable
