/*
 * Holds one text in two locales, which Gson reads from "en_US" and "zh_CN"; each defaults to
 * empty.
 */
package com.melremex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class I18nData(
    @SerializedName("en_US") val enUS: String = "",
    @SerializedName("zh_CN") val zhCN: String = ""
) : Serializable
