package com.melremex.ai.module.common.track.home

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams

/** Home page tracking: how long the app took from start to the home page. */
object HomeTrack {

    /** When the app process started (wall clock, ms); set by the Application. */
    var startTime: Long = 0L

    private var firstLaunch = false

    /** Marks the coming home page display as the first one after install. */
    fun setFirstLaunch(isFirst: Boolean) {
        firstLaunch = isFirst
    }

    /**
     * The home page was shown: "home_expose" with whether it is the first launch and the time
     * since [startTime] in ms. Only the first display after a first launch counts as first.
     */
    fun homeExpose() {
        TrackQTManager.track(
            "home_expose",
            trackParams("is_first_launch", if (firstLaunch) 1 else 0)
                .putNotNull("load_time", System.currentTimeMillis() - startTime)
        )
        firstLaunch = false
    }
}
