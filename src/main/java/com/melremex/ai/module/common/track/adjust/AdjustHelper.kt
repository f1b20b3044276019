package com.melremex.ai.module.common.track.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/** Reports events to the install-attribution service (Adjust). */
object AdjustHelper {

    fun trackClickEvent(event: AdjustEventEnum) {
        Adjust.trackEvent(AdjustEvent(event.token))
    }
}
