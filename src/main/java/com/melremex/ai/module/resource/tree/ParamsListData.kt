/*
 * Describes one input parameter of a resource as read from JSON through Gson. It carries the
 * parameter's default and current value, its display texts with their language keys, its UI type
 * and optional limits.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field except input is read-only. Input is var so the value a user enters can be written
 * back into the same object.
 */
data class ParamsListData(
    @SerializedName("default")
    val defaultValue: String? = null,
    val desc: String? = null,
    var input: String? = null,
    @SerializedName("detection_type")
    val detectionType: DetectionType? = null,
    val invisible: Boolean = false,
    @SerializedName("params_limit")
    val paramsLimit: ParamsLimit? = null,
    @SerializedName("params_limit_type")
    val paramsLimitType: String? = null,
    @SerializedName("pramas_name")
    val pramasName: String? = null,
    @SerializedName("uitype")
    val uiType: Int? = null,
    val type: Int = 0,
    @SerializedName("user_change")
    val userChange: Boolean = true,
    val title: String? = null,
    val placeholder: String? = null,
    @SerializedName("desc_language_key")
    val descLanguageKey: String? = null,
    @SerializedName("title_language_key")
    val titleLanguageKey: String? = null,
    @SerializedName("placeholder_language_key")
    val placeholderLanguageKey: String? = null,
): Serializable
