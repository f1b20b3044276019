/*
 * Carries the settings for making a video from reference images and a prompt. Only prompt has no
 * default, and parentTaskId and idle are the only fields that can be changed after construction.
 */
package com.melremex.ai.module.common.entity

import java.io.Serializable

data class Refer2VideoConfig(
    val images:List<Any>? = null,
    val prompt: String,
    val resolution: String = "720p",
    val ratio: String = "original",
    val duration: Int = 5,
    val mirrorControlValue: String = "",
    var parentTaskId: String? = null,
    var idle: Int? = null,
    val qty: Int = 1,
    val modelVer: String? = null,
    val shareId:String? = null, // 分享id
    val addBgm:Boolean = false,
    val tracingResId:String? = null,
    val tracingOriginId:String? = null
) : Serializable
