/*
 * Records share-button clicks as task_share_click events. The share type's title is added to the
 * caller's parameter map under share_button, and the whole map then goes to the common tracker.
 */
package com.melremex.ai.module.task.track

import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.share.ShareType
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull

object ShareTrackManager {

    private const val TASK_SHARE_CLICK = "task_share_click"


    private const val KEY_SHARE_BUTTON = "share_button"


    /**
     * eventName falls back to the click event, so shareClick always sends task_share_click.
     */
    private fun track(
        map: Map<String, Any>,
        eventName: String = TASK_SHARE_CLICK,
    ) {
        TrackQTManager.track(
            eventName = eventName,
            map
        )
    }

    fun shareClick(map: MutableMap<String, Any>, shareType: ShareType) {
        map.putNotNull(KEY_SHARE_BUTTON, shareType.title.getStr())
        track(map)
    }
}
