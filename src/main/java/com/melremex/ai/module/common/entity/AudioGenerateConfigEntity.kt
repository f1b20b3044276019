package com.melremex.ai.module.common.entity

import java.io.Serializable

/** Settings that open an audio creation screen pre-filled ("ARG_EXTEND_DATA"), e.g. from a task. */
data class AudioGenerateConfigEntity(
    val taskType: String? = null,
    val taskId: String? = null,
    val prompt: String? = null,
    val duration: Float? = null,
    val voiceId: String? = null,
    val videoFileId: String? = null,
    val cover: String? = null,
    val tracingResId: String? = null,
    val tracingOriginId: String? = null,
    val shareId: String? = null,
    val isFromTask: Boolean = false,
    val qty: Int = 0,
    val sourceImgUrl: String? = null,
    val tailImageUri: String? = null,
    val vol: Int? = null,
    val speedRatio: Float? = null,
    val keyAdj: Int? = null,
    val emotionChoice: String? = null,
) : Serializable
