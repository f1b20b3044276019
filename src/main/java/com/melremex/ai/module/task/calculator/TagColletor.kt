/*
 * Builds short display labels for a task card from its parsed parameters, with one builder each
 * for audio, photo and video tasks. Each builder adds tags in a fixed order and skips any value
 * that is missing, empty or unmatched. Voice and mirror names are looked up in two process-wide
 * lists that start empty and are replaced wholesale by updateVoice and updateMirror. Until those
 * run, voice and mirror tags are simply left out. Label text comes from string resources through
 * getStr.
 */
package com.melremex.ai.module.task.calculator

import com.google.gson.Gson
import com.melremex.ai.module.common.entity.MirrorCategory
import com.melremex.ai.module.common.entity.MirrorConfig
import com.melremex.ai.module.common.entity.RatioSizeMapper
import com.melremex.ai.module.common.entity.VoiceConfigItem
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.entity.AudioTaskParams
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskAssetInfo
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.VideoTaskParams
import g7.FeatureFlags
import java.util.Locale

object TagColletor {

    /**
     * Flattened mirror entries from every category, searched by mirrorValue; when values repeat,
     * the first match wins.
     */
    private val mirrorConfigs by lazy { ArrayList<MirrorConfig>() }

    /**
     * Voice entries matched by voiceId in getVoice; like mirrorConfigs, this list is emptied and
     * refilled only through its update method.
     */
    private val voiceConfigs by lazy { ArrayList<VoiceConfigItem>() }

    private fun getMirrorName(type: String): String? {
        val config = mirrorConfigs.find { it.mirrorValue == type }
        return config?.mirrorShowName
    }

    /**
     * Maps scene codes 1 to 5 to their localized labels; null or any other code yields no tag.
     */
    private fun getScene(scene: Int?): String? {
        return when (scene) {
            1 -> getStr(R.string.ai_eraser)
            2 -> getStr(R.string.outfit_change)
            3 -> getStr(R.string.item_replacement)
            4 -> getStr(R.string.change_hairstyle)
            5 -> getStr(R.string.add_objects)
            else -> null
        }
    }

    private inline fun <reified T> getTaskParams(params: String): T? {
        return runCatching {
            Gson().fromJson<T>(params, T::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    /**
     * Tags come out as model, then duration, then voice; a null params gives an empty list.
     */
    fun getAudioTags(params: AudioTaskParams?): List<String> {
        return buildList {
            if (params != null) {
                // Model
                params.modelVer?.let { ver ->
                    val modelV = ver.replace("v", "")
                    // The "v" is removed only for display, so "v2" becomes the audio label
                    // followed by "2"; the emptiness check is made on the unmodified version.
                    if (ver.isNotEmpty()) {
                        add(getStr(R.string.melremex_audio) + modelV)
                    }
                }
                // Non-positive durations are left out, and toInt drops any fractional part, so
                // 12.7 becomes "12s".
                if (params.duration > 0) {
                    add("${params.duration.toInt()}s")
                }
                // The id becomes a tag only when updateVoice has supplied a matching entry with a
                // non-blank name.
                params.voiceId?.let { voiceId ->
                    val voice = getVoice(voiceId)
                    voice?.let {
                        if (it.isNotBlank()) {
                            add(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Tag order is aspect ratio, definition, model, generation mode, then scene; a null params
     * gives an empty list.
     */
    fun getPhotoTags(taskType: String?, params: PhotoTaskParams?): List<String> {
        return buildList {
            if (params != null) {
                // 尺寸
                if (params.width != null && params.height != null) {
                    // The exact ratio mapping is tried first and the approximate ratio second, so
                    // sizes without an exact entry can still get a label.
                    val ratio = RatioSizeMapper.getRatio(
                        params.width,
                        params.height
                    ) ?: RatioSizeMapper.getApproximateAspectRatio(
                        params.width,
                        params.height
                    )
                    if (!ratio.isNullOrEmpty()) {
                        add(ratio)
                    }
                    val tag = RatioSizeMapper.getDefinitionTag(params.width, params.height)
                    if (tag != null) {
                        add(tag)
                    }
                }
                // Model
                if (taskType != "melremex_text_to_image") {
                    params.modelVer?.let { ver ->
                        val modelV = ver.replace("v", "")
                        if (ver.isNotEmpty()) {
                            add(getStr(R.string.melremex_image) + modelV)
                        }
                    }
                }
                if (FeatureFlags.enabled ) {
                    if (taskType == "melremex_text_to_image") {
                        // A genModel of 1 means quality mode; any other value, null included, is
                        // labeled fast mode.
                        val tag = when (params.genModel) {
                            1 -> {
                                getStr(R.string.quality_mode)
                            }
                            else -> {
                                getStr(R.string.fast_mode)
                            }
                        }
                        add(tag)
                    }
                }

                getScene(params.scene)?.let { str ->
                    if (str.isNotEmpty()) {
                        add(str)
                    }
                }
            }
        }
    }

    /**
     * Video tags run model, aspect ratio, mirror, resolution, then sound effects; effect-video
     * tasks get an empty list.
     */
    fun getVideoTags(data: TaskEntity, params: VideoTaskParams?): List<String> {
        // Only the asset of the first task info is used for the video dimensions.
        val assetInfo: TaskAssetInfo? = data.taskInfos?.firstOrNull()?.assetInfo
        return buildList {
            if (data.taskType == "melremex_effect_video") return@buildList
            // Model
            if (params != null) {
                params.modelVer?.let { ver ->
                    if (ver.isNotEmpty()) {
                        val modelV = ver.replace("v", "")
                        // Soundtrack tasks carry the audio model label instead of the video one.
                        if (data.taskType == "melremex_video_soundtrack") {
                            add(getStr(R.string.melremex_audio) + modelV)
                        } else {
                            add(getStr(R.string.melremex_video) + modelV)
                        }
                    }
                }
            }
            // These four types get no ratio tag. Reference-image tasks use the ratio string from
            // params, and every other type derives the ratio from the asset's video dimensions,
            // even when params is null.
            if (data.taskType != "melremex_image_to_video" && data.taskType != "melremex_video_to_video" && data.taskType != "melremex_video_soundtrack" && data.taskType != "melremex_video_super_resolution") {
                if (data.taskType == "melremex_refer_image_to_video") {
                    params?.ratio?.takeIf { it.isNotEmpty() }?.let { add(it) }
                } else {
                    // 宽高
                    assetInfo?.videoMediaMetadata?.let { metadata ->
                        if (metadata.width > 0 && metadata.height > 0) {
                            // Only the exact mapping is used here, without the approximate
                            // fallback that photos get, so an unmapped size adds nothing.
                            val ratio =
                                RatioSizeMapper.getRatio(metadata.width, metadata.height)
                            if (!ratio.isNullOrEmpty()) {
                                add(ratio)
                            }
                        }
                    }
                }
            }
            // mirror
            params?.mirrorControl?.let { control ->
                control.mirror?.let { mirror ->
                    val mirrorName = getMirrorName(mirror)
                    // Skipped when updateMirror has not supplied a matching entry with a non-blank
                    // name.
                    mirrorName?.let {
                        if (it.isNotBlank()) {
                            add(it)
                        }
                    }
                }
            }
            // Resolution text is uppercased in the default locale, so "720p" becomes "720P";
            // video-to-video tasks leave it out.
            if (data.taskType != "melremex_video_to_video") {
                params?.resolution?.let { resolution ->
                    add(resolution.uppercase(Locale.getDefault()))
                }
            }
            // A null addBgm counts as false.
            if (params?.addBgm == true) {
                add(getStr(R.string.soundeffects))
            }
        }
    }

    /**
     * Stays true until updateMirror adds entries, so callers can tell whether mirror names can
     * resolve yet.
     */
    fun isMirrorConfigEmpty(): Boolean {
        return mirrorConfigs.isEmpty()
    }

    fun isVoiceConfigEmpty(): Boolean {
        return voiceConfigs.isEmpty()
    }

    /**
     * Replaces rather than merges: the old list is cleared, then each category's children are
     * appended in order, and null children are skipped.
     */
    fun updateMirror(list: List<MirrorCategory>) {
        mirrorConfigs.clear()
        val children = list.flatMap { it.children ?: emptyList() }
        mirrorConfigs.addAll(children)
    }

    /**
     * Clears the voice list and refills it with the given entries in their order.
     */
    fun updateVoice(list: List<VoiceConfigItem>) {
        voiceConfigs.clear()
        voiceConfigs.addAll(list)
    }

    /**
     * Returns the name of the first entry whose voiceId matches, or null when none does.
     */
    private fun getVoice(voiceId: String): String?{
        return voiceConfigs.find { it.voiceId == voiceId }?.let {
            it.name
        }
    }
}
