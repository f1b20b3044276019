/*
 * One configuration entry parsed by Gson from config_key and config_value; the value and desc may
 * be null.
 */
package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigData(
    @SerializedName("config_key")
    val configKey: String,
    @SerializedName("config_value")
    val configValue: String?,
    val desc: String? = null
) : Serializable
