/*
 * A Serializable payload that FrameShowDialog stores in its arguments Bundle.
 */
package com.melremex.ai.module.inspiration.dialog

import com.melremex.ai.module.inspiration.entity.AvaiUrlData

import java.io.Serializable

data class FrameShowBean(
    val url: String,
    val tag: String?,
    val data: AvaiUrlData?
):Serializable
