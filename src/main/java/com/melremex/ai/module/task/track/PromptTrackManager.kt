/*
 * Sends one asset_apply event marked as the prompt assistant that carries the applied prompt text.
 */
package com.melremex.ai.module.task.track

import com.melremex.ai.module.common.track.TrackQTManager

object PromptTrackManager {
    fun trackPromptApply(prompt: String) {
        TrackQTManager.track(
            "asset_apply", mutableMapOf(
                Pair("apply_type", "Prompt Assistant"),
                Pair("prompt", prompt)
            )
        )
    }
}
