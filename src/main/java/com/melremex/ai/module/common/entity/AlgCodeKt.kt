/*
 * Maps AlgCode strings to localized display names, tracking names and media categories (video,
 * image, audio). Each function is a when over string equality, so an unknown or null code falls to
 * else. That gives null for the display name, an empty string for the track name and false for
 * each category check. The JvmName annotation fixes the class name Java callers use for these
 * top-level functions.
 */
@file:JvmName("AlgCodeKt")

package com.melremex.ai.module.common.entity

import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.res.R

/**
 * Resolves the label through getStr. AI_EFFECT_IMAGE and AI_EFFECT_AUDIO have no branch, so they
 * return null, as any unknown code does.
 */
fun getAlgCodeName(@AlgCode type: String): String? {
    return when (type) {
        AlgCode.TEXT_TO_VIDEO -> getStr(R.string.text_to_video)
        AlgCode.IMAGE_TO_VIDEO -> getStr(R.string.image_to_video)
        AlgCode.TEXT_REDRAW_TO_IMAGE -> getStr(R.string.text_redraw)
        AlgCode.TEXT_TO_IMAGE -> getStr(R.string.text_to_image)
        AlgCode.BRUSH_REDRAW_TO_IMAGE -> getStr(R.string.brush_redraw)
        AlgCode.TEXT_TO_MUSIC -> getStr(R.string.tianmu_text_2_music)
        AlgCode.TEXT_TO_SFX -> getStr(R.string.tianmu_text2sfx)
        AlgCode.TEXT_TO_SPEECH -> getStr(R.string.text_to_speech)
        AlgCode.VIDEO_TO_VIDEO -> getStr(R.string.video_continuation)
        AlgCode.AI_EFFECT_VIDEO -> getStr(R.string.ai_video_effects)
        AlgCode.VIDEO_SUPER_RESOLUTION -> getStr(R.string.upscale_option)
        AlgCode.VOICE_CLONE -> getStr(R.string.voice_cloning)
        AlgCode.REFER_IMAGE_TO_IMAGE -> getStr(R.string.tianmu_ref_2_img_1_0)
        AlgCode.REFER_TO_VIDEO -> getStr(R.string.video_reference)
        AlgCode.VIDEO_SOUNDTRACK -> getStr(R.string.video_scoring)
        else -> null
    }
}

/**
 * Returns the code unchanged when it is listed, else an empty string. For example, VOICE_CLONE has
 * a display name above but gives an empty string here.
 */
fun getTrackName(@AlgCode type: String): String {
    return when (type) {
        AlgCode.TEXT_TO_VIDEO -> type
        AlgCode.IMAGE_TO_VIDEO -> type
        AlgCode.TEXT_REDRAW_TO_IMAGE -> type
        AlgCode.TEXT_TO_IMAGE -> type
        AlgCode.BRUSH_REDRAW_TO_IMAGE -> type
        AlgCode.TEXT_TO_MUSIC -> type
        AlgCode.TEXT_TO_SFX -> type
        AlgCode.TEXT_TO_SPEECH -> type
        AlgCode.VIDEO_TO_VIDEO -> type
        AlgCode.AI_EFFECT_VIDEO -> type
        AlgCode.VIDEO_SUPER_RESOLUTION -> type
        AlgCode.REFER_IMAGE_TO_IMAGE -> type
        AlgCode.REFER_TO_VIDEO -> type
        AlgCode.VIDEO_SOUNDTRACK -> type
        else -> ""
    }
}

/**
 * A null receiver matches no branch and gives false. Soundtrack and super-resolution codes count
 * as video.
 */
fun String?.isVideoType(): Boolean {
    return when (this) {
        AlgCode.TEXT_TO_VIDEO -> true
        AlgCode.IMAGE_TO_VIDEO -> true
        AlgCode.VIDEO_TO_VIDEO -> true
        AlgCode.VIDEO_SOUNDTRACK -> true
        AlgCode.AI_EFFECT_VIDEO -> true
        AlgCode.VIDEO_SUPER_RESOLUTION -> true
        AlgCode.REFER_TO_VIDEO -> true
        else -> false
    }
}

fun String?.isImageType(): Boolean {
    return when (this) {
        AlgCode.TEXT_TO_IMAGE -> true
        AlgCode.REFER_IMAGE_TO_IMAGE -> true
        AlgCode.TEXT_REDRAW_TO_IMAGE -> true
        AlgCode.BRUSH_REDRAW_TO_IMAGE -> true
        else -> false
    }
}

/**
 * VOICE_CLONE counts as audio, while AI_EFFECT_AUDIO does not.
 */
fun String?.isAudioType(): Boolean {
    return when (this) {
        AlgCode.TEXT_TO_SFX -> true
        AlgCode.TEXT_TO_MUSIC -> true
        AlgCode.TEXT_TO_SPEECH -> true
        AlgCode.VOICE_CLONE -> true
        else -> false
    }
}

/**
 * True only for AI_EFFECT_VIDEO. A null receiver gives false.
 */
fun String?.isAiEffectVideo(): Boolean {
    return this == AlgCode.AI_EFFECT_VIDEO
}
