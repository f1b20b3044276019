package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.common.entity.account.UserInfo

/**
 * The config "tmai_leisure_task_list": the membership levels (VipType names) that may run video
 * creations as idle (leisure) tasks; a mode with no list is open to every level.
 */
data class LeisureTaskEntity(
    @SerializedName("text_to_video") val textToVideo: List<String>? = null,
    @SerializedName("image_to_video") val imageToVideo: List<String>? = null,
) {
    fun isTextToVideoSupported(userInfo: UserInfo): Boolean = allows(textToVideo, userInfo)

    fun isImageToVideoSupported(userInfo: UserInfo): Boolean = allows(imageToVideo, userInfo)

    private fun allows(levels: List<String>?, userInfo: UserInfo): Boolean =
        levels == null || levels.any { it.equals((userInfo.vipType ?: VipType.FREE).name, ignoreCase = true) }
}
