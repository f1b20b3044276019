/*
 * Serializable holder for an optional title read from the JSON key title.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoUserData(
    @SerializedName("title")
    val title: String? = null
) : Serializable
