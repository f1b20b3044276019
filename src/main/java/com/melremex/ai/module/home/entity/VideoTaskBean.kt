/*
 * Pairs a MediaAdapter video view holder with a mutable flag recording whether its playback has
 * finished.
 */
package com.melremex.ai.module.home.entity

import com.melremex.ai.module.home.adapter.MediaAdapter
import java.io.Serializable

data class VideoTaskBean(
    val viewHolder: MediaAdapter.VideoViewHolder,
    // 视频播放是否结束
    var isPlayerEnded: Boolean = false
) : Serializable
