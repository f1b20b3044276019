package com.melremex.ai.module.create.video.entity

data class CameraControl(
    val viewCover: String? = null,
    val name: String,
    val value: String,
    val disable: Boolean? = false,
    val type: Int
) {
    /**
     * A null disable counts as enabled.
     */
    fun isDisabled(): Boolean{
        return disable?:false
    }
}
