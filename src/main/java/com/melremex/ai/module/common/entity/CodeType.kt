/*
 * Defines the feature codes as string constants in the companion of a marker annotation, grouped
 * by app section: home, image, video, audio, mine and tasks. Each code is built from melremex, the
 * section, the feature and optional variant parts, and ends in _android. The annotation itself
 * holds no data and is dropped after compilation. So marking a type, function or parameter with it
 * only documents that a String is meant to be one of these codes; nothing checks the value. Code
 * reads the values as CodeType.NAME.
 */
package com.melremex.ai.module.common.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention keeps the marker out of bytecode, so reflection never sees it and it adds no
 * runtime cost.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
)
annotation class CodeType{
    /**
     * Kotlin lets an annotation class hold a companion object but not instance properties, so the
     * codes live here. Each const val is inlined into its callers at compile time, so changing a
     * value needs every caller recompiled.
     */
    companion object {
        //首页
        const val MELREMEX_HOME_IMG_REF2IMG = "melremex_home_img_ref2img_android" //图生图
        const val MELREMEX_HOME_IMG_TEXT2IMG = "melremex_home_img_text2img_android" //文生图
        /**
         * Home and video sections carry parallel features under distinct strings (home_video
         * versus video), so the same generation started from two screens produces two different
         * codes.
         */
        const val MELREMEX_HOME_VIDEO_TEXT2VID = "melremex_home_video_text2vid_android" //文生视频
        const val MELREMEX_HOME_VIDEO_IMG2VID = "melremex_home_video_img2vid_android" //图生视频
        const val MELREMEX_HOME_VIDEO_TEXT2VID_1080P = "melremex_home_video_text2vid_1080p_android" //文生视频-1080P
        const val MELREMEX_HOME_VIDEO_IMG2VID_1080P = "melremex_home_video_img2vid_1080p_android" //图生视频-1080P
        /**
         * Idle-task variants insert Idletask after the feature. Kotlin string equality is
         * case-sensitive, so the exact casing of every value is part of the code.
         */
        const val MELREMEX_HOME_VIDEO_TEXT2VID_IDLE_TASK = "melremex_home_video_text2vid_Idletask_android" //文生视频-空闲计算资源
        const val MELREMEX_HOME_VIDEO_IMG2VID_IDLE_TASK = "melremex_home_video_img2vid_Idletask_android" //图生视频-空闲计算资源
        /**
         * Combined variants join both suffixes with &: text2vid plus Idletask plus 1080p gives
         * melremex_home_video_text2vid_Idletask&1080p_android.
         */
        const val MELREMEX_HOME_VIDEO_TEXT2VID_IDLE_TASK_1080P = "melremex_home_video_text2vid_Idletask&1080p_android" //文生视频-1080P-空闲计算资源
        const val MELREMEX_HOME_VIDEO_IMG2VID_IDLE_TASK_1080P = "melremex_home_video_img2vid_Idletask&1080p_android" //图生视频-1080P-空闲计算资源
        
        //图片
        const val MELREMEX_IMG_REF2IMG = "melremex_img_ref2img_android" //图生图
        const val MELREMEX_IMG_TEXT2IMG = "melremex_img_text2img_android" //文生图
        const val MELREMEX_IMG_INPAINT = "melremex_img_inpaint_android" //局部重绘
        const val MELREMEX_IMAGE_REGEN = "melremex_image_regen_android" //重新生成
        
        //视频
        const val MELREMEX_VIDEO_REF2VID = "melremex_video_ref2vid_android" //首尾帧生视频
        const val MELREMEX_VIDEO_TEXT2VID = "melremex_video_text2vid_android" //文生视频
        const val MELREMEX_VIDEO_TEXT2VID_1080P = "melremex_video_text2vid_1080p_android" //文生视频-1080P
        const val MELREMEX_VIDEO_IMG2VID = "melremex_video_img2vid_android" //图生视频
        const val MELREMEX_VIDEO_IMG2VID_1080P = "melremex_video_img2vid_1080p_android" //图生视频-1080P
        const val MELREMEX_VIDEO_TEXT2VID_IDLE_TASK = "melremex_video_text2vid_Idletask_android" //文生视频-空闲计算资源
        const val MELREMEX_VIDEO_IMG2VID_IDLE_TASK = "melremex_video_img2vid_idletask_android" //图生视频-空闲计算资源
        const val MELREMEX_VIDEO_TEXT2VID_IDLE_TASK_1080P = "melremex_video_text2vid_Idletask&1080p_android" //文生视频-1080P-空闲计算资源
        const val MELREMEX_VIDEO_IMG2VID_IDLE_TASK_1080P = "melremex_video_img2vid_Idletask&1080p_android" //图生视频-1080P-空闲计算资源
        const val MELREMEX_VIDEO_REF2VID_IDLE_TASK = "melremex_video_ref2vid_Idletask_android" //首尾生视频-空闲计算资源
        const val MELREMEX_VIDEO_REF2VID_IDLE_TASK_1080P = "melremex_video_ref2vid_Idletask&1080p_android" //首尾生视频-1080P－空闲计算资源
        const val MELREMEX_VIDEO_REF2VID_1080P = "melremex_video_ref2vid_1080p_android" //首尾帧生视频-1080P
        const val MELREMEX_VIDEO_REGEN = "melremex_video_regen_android" //重新生成
        const val MELREMEX_VIDEO_REWRITE = "melremex_video_rewrite_android" //文生视频改写
        const val MELREMEX_VIDEO_AI_EFFECT = "melremex_video_aieffect_android" //AI特效
        const val MELREMEX_AIEFFECT_REGEN = "melremex_aieffect_regen_android" //AI特效重新生成
        
        //音频
        const val MELREMEX_AUDIO_REGEN = "melremex_audio_regen_android" //音乐和音效重新生成
        const val MELREMEX_AUDIO_DUBBING = "melremex_audio_dubbing_android" //AI配音
        const val MELREMEX_AUDIO_TEXT2MUSIC = "melremex_audio_text2music_android" //音乐
        const val MELREMEX_AUDIO_TEXT2SFX = "melremex_audio_text2sfx_android" //音效
        const val MELREMEX_AUDIO_TEXT2SPEECH = "melremex_audio_text2speech_android" //人声
        const val MELREMEX_AUDIO_TEXT2SPEECH_CLONE = "melremex_audio_text2speech_clone_android" //人声克隆
        const val MELREMEX_AUDIO_TEXT2SPEECH_VIP = "melremex_audio_text2speech_vip_android" //人声vip
        
        //我的
        const val MELREMEX_MINE_UPGRADE_MEMBERSHIP = "melremex_my_card_membership_android" //我的-会员
        const val MELREMEX_MINE_PURCHASE_CREDITS = "melremex_my_credits_android" //我的-积分
        
        //任务
        const val MELREMEX_TASKS_PURCHASE_CREDITS = "melremex_tasks_credits_android" //任务-积分
        const val MELREMEX_TASK_QUEUE = "melremex_task_queue_android" //任务-队列
        const val MELREMEX_TASK_DOWNLOAD_NOWATERMARK = "melremex_task_download_nowatermark_android" //任务-下载无水印
        const val MELREMEX_TASK_CONCURRENCY = "melremex_task_concurrency_android" //任务-并发数
        
        /**
         * A different string from MELREMEX_MINE_UPGRADE_MEMBERSHIP and not part of the 我的 section.
         */
        const val MELREMEX_UPGRADE_MEMBERSHIP = "melremex_upgrade_membership_android"
    }
}
