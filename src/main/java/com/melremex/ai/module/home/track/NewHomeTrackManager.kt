/*
 * Sends the home page's banner and prompt-chip events to TrackQTManager, each as one named event
 * whose parameters are built as a chain starting from trackParams.
 */
package com.melremex.ai.module.home.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams

/** Home page tracking: the top banners and the prompt chips. */
object NewHomeTrackManager {

    fun bannerExpose(position: Int, title: String?, targetUrl: String, module: String) {
        TrackQTManager.track(
            "banner_expose",
            trackParams("position", position).putNotNull("title", title)
                .putNotNull("target_url", targetUrl).putNotNull("module", module)
        )
    }

    /**
     * Unlike the exposure event, the click event carries no position, and the nullable title
     * starts the chain through trackParams rather than putNotNull.
     */
    fun bannerClick(title: String?, targetUrl: String, module: String) {
        TrackQTManager.track(
            "banner_click",
            trackParams("title", title).putNotNull("target_url", targetUrl).putNotNull("module", module)
        )
    }

    fun promptClick(prompt: String) {
        TrackQTManager.track("home_prompt_click", trackParams("prompt", prompt))
    }

    fun promptChangeClick() {
        // This event is sent with no parameters at all.
        TrackQTManager.track("home_prompt_change_click")
    }
}
