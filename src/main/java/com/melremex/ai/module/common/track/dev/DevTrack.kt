package com.melremex.ai.module.common.track.dev

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.trackParams

/** App life-cycle tracking. */
object DevTrack {

    /** The app came to the foreground ([foreground] true) or went to the background: "app_state". */
    fun trackAppState(foreground: Boolean) {
        TrackQTManager.track("app_state", trackParams("state", if (foreground) "foreground" else "background"))
    }
}
