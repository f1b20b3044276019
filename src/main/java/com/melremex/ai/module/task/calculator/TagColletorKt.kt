/*
 * Picks the tag builder for a task by testing its taskType as image, then video, then audio. It
 * parses the JSON params into the matching parameter class with a new Gson each time. A parse
 * failure is printed and passed on as null, so the builder still runs; the video builder can still
 * add ratio tags from asset info. An unmatched type returns null rather than an empty list.
 */
@file:JvmName("TagColletorKt")

package com.melremex.ai.module.task.calculator

import com.google.gson.Gson
import com.melremex.ai.module.common.entity.isAudioType
import com.melremex.ai.module.common.entity.isImageType
import com.melremex.ai.module.common.entity.isVideoType
import com.melremex.ai.module.task.entity.AudioTaskParams
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.VideoTaskParams

fun TaskEntity.getTags(): List<String>? {
    return when {
        taskType.isImageType() -> {
            TagColletor.getPhotoTags(taskType, runCatching {
                Gson().fromJson(params, PhotoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull())
        }

        taskType.isVideoType() -> {
            TagColletor.getVideoTags(this, runCatching {
                Gson().fromJson(params, VideoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull())
        }

        taskType.isAudioType() -> {
            TagColletor.getAudioTags(runCatching {
                Gson().fromJson(params, AudioTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull())
        }

        else -> null
    }
}
