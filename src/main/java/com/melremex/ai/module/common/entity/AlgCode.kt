/*
 * Defines a marker annotation for String values that hold an algorithm code, and keeps the
 * accepted codes as constants in its companion. It has SOURCE retention, so it exists only for
 * readers and source tools and is absent from compiled classes. Nothing checks at runtime that an
 * annotated string is one of these codes. The helpers in AlgCodeKt switch on these same constants
 * to pick display names and media categories.
 */
package com.melremex.ai.module.common.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 算法类型
 *
 * @Target 表示该注解能标注的类型，FIELD是字段属性，TYPE是类型
 * @Retention 表示该注解被保留的时期，SOURCE是仅保留在源码中
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class AlgCode {
    /**
     * Each code is a plain String matched by equality in AlgCodeKt's when branches. Changing a
     * literal changes which branch matches. A new code gets no display name or category until a
     * branch is added there.
     */
    companion object {
        // 文生视频
        const val TEXT_TO_VIDEO = "melremex_text_to_video"
        // 图生视频
        const val IMAGE_TO_VIDEO = "melremex_image_to_video"
        // 参考图生视频
        const val REFER_TO_VIDEO = "melremex_refer_image_to_video"
        // 文生图重绘
        const val TEXT_REDRAW_TO_IMAGE = "melremex_text_redraw_to_image"
        // 文生图
        const val TEXT_TO_IMAGE = "melremex_text_to_image"
        // 线稿重绘
        const val BRUSH_REDRAW_TO_IMAGE = "melremex_brush_redraw_to_image"
        // 参考图生图
        const val REFER_IMAGE_TO_IMAGE = "melremex_refer_image_to_image"
        // 文生音乐
        const val TEXT_TO_MUSIC = "melremex_text_to_music"
        // 文生音效
        const val TEXT_TO_SFX = "melremex_text_to_sfx"
        // 文生人声
        const val TEXT_TO_SPEECH = "melremex_text_to_speech"
        // 声音复刻
        const val VOICE_CLONE = "melremex_voice_clone"
        // 音频特效
        const val AI_EFFECT_AUDIO = "melremex_effect_audio"
        // 图片特效
        const val AI_EFFECT_IMAGE = "melremex_effect_image"
        // 视频特效
        const val AI_EFFECT_VIDEO = "melremex_effect_video"
        // 视频超分
        const val VIDEO_SUPER_RESOLUTION = "melremex_video_super_resolution"
        // 视频拓展
        const val VIDEO_TO_VIDEO = "melremex_video_to_video"
        // 配乐生成
        const val VIDEO_SOUNDTRACK = "melremex_video_soundtrack"
    }
}
