package com.melremex.ai.module.common.track.adjust

/** Events reported to the install-attribution service, with their event tokens. */
enum class AdjustEventEnum(val token: String) {
    /** A subscribe button on a membership page was clicked. */
    CLICK_SUBSCRIBE("YOUR_ADJUST_CLICK_SUBSCRIBE_TOKEN"),
}
