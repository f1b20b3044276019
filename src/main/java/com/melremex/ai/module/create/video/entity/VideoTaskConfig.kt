/*
 * Holds a single idle flag, false unless set, and implements Serializable.
 */
package com.melremex.ai.module.create.video.entity

import java.io.Serializable

data class VideoTaskConfig(
    val idle: Boolean = false
) : Serializable
