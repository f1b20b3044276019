/*
 * Holds one text in two locales, which Gson reads from the "en-US" and "zh-CN" keys; either may be
 * null.
 */
package com.melremex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Contents(
    @SerializedName("en-US") var enUS: String? = null,
    @SerializedName("zh-CN") val zhCN: String? = null
) : Serializable
