/*
 * Carries the settings for sharing a list of image files to the DOUYIN platform as one
 * serializable object.
 */
package com.ws.thirds.social.common.share

import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * Only files, shortTitle and title lack defaults, so callers must supply them; unInstalledTips may
 * stay null.
 */
data class DouYinImageShareEntity(
    val appId: String = "",
    val sharePlatform: SharePlatform = SharePlatform.DOUYIN,
    val files: ArrayList<File>,
    val shortTitle: String,
    val title: String,
    val unInstalledTips: String? = null
): Serializable
