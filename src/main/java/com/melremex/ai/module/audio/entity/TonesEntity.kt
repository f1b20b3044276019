/*
 * Describes one voice tone. Gson maps its constructor fields from snake_case keys, and mutable
 * fields hold per-tone speed, key, volume, emotion, selection and task state. copy overwrites five
 * of these in place, while initDefaults resets six and returns the same instance.
 */
package com.melremex.ai.module.audio.entity

import config.FeatureFlags
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TonesEntity(
    @SerializedName("audio_url") var audioUrl: String,
    var name: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String,
    val type: String,
    @SerializedName("voice_id") var voiceId: String,
    @SerializedName("voice_code") val voiceCode: String? = null,
    var tplId: Int? = null,
    var langCode: String? = "en-US",
) : Serializable {

    var enUSTonesEntityList: List<TonesEntity>? = null

    // 是否已经选中过此音色
    var isSelected: Boolean = false

    // 音色的任务状态
    var taskStatus: Int = 0

    var toneSpeed: Int = 2
    var toneKey: Int = 5
    var toneVolume: Int = 50
    var toneEmotion: Int = 0
    var taskType: Int = 1
    var fileId: String = ""
    var taskId: String = ""

    // 更新当前对象的音色参数，不创建新对象
    fun copy(toneSpeed: Int, toneKey: Int, toneVolume: Int, toneEmotion: Int, isSelected: Boolean = false) {
        this.toneSpeed = toneSpeed
        this.toneKey = toneKey
        this.toneVolume = toneVolume
        this.toneEmotion = toneEmotion
        this.isSelected = isSelected
    }

    fun initDefaults(): TonesEntity {
        this.isSelected = false
        this.toneSpeed = 2
        this.toneKey = 5
        // Volume resets to 0 when FeatureFlags.zeroToneVolume is on and to 50 otherwise;
        // taskStatus, fileId and taskId keep their values.
        this.toneVolume = if (FeatureFlags.zeroToneVolume) 0 else 50
        this.toneEmotion = 0
        this.taskType = 1
        return this
    }

}
