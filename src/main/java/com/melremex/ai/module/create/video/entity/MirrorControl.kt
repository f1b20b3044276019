/*
 * Holds the mirror setting sent as mirror_control in ImageToVideoBody.
 */
package com.melremex.ai.module.create.video.entity

import java.io.Serializable

data class MirrorControl (
    val mirror: String? = ""
) : Serializable
