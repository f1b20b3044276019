/*
 * Request body for an image compliance check, which Gson serializes under the snake_case keys.
 */
package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageComplianceBody(
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("task_source")
    val taskSource: String = "pds",
) : Serializable
