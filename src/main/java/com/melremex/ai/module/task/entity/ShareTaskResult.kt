/*
 * Response that holds the share link, read from the share_url key.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareTaskResult(
    @SerializedName("share_url")
    val shareUrl: String
): Serializable
