/*
 * A serializable camera-control option with a name, value, type, optional cover and disable flag.
 */
package com.melremex.ai.module.create.video.entity

import java.io.Serializable

data class CameraControl(
    val viewCover: String? = null,
    val name: String,
    val value: String,
    val disable: Boolean? = false,
    val type: Int
) : Serializable {
    /**
     * A null disable counts as enabled.
     */
    fun isDisabled(): Boolean{
        return disable?:false
    }
}
