package com.melremex.ai.module.common.entity

import java.io.Serializable

/**
 * 图生视频指引配置模型
 */
data class Image2VideoGuideConfig(
    val guideUrlI18n:I18nData?
) : Serializable
