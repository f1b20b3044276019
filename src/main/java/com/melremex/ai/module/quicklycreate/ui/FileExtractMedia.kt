package com.melremex.ai.module.quicklycreate.ui

import com.google.gson.annotations.SerializedName

/** A picture an AI-template scene offers in the picker: already on the drive as [fileId], shown from [url]. */
data class FileExtractMedia(
    @SerializedName("file_id") val fileId: String,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
