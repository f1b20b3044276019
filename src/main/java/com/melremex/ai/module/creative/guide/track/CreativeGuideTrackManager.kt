package com.melremex.ai.module.creative.guide.track

import com.melremex.ai.module.common.track.TrackQTManager

/** The creative wizard's events. */
object CreativeGuideTrackManager {

    /** The wizard is shown, opened from [pageName]. */
    fun trackCreativeExpose(pageName: String?) {
        TrackQTManager.track("creative_guide_expose", mapOf("page_name" to pageName.orEmpty()))
    }

    /** An answer's prompt is applied, with its pictures when [withImages]. */
    fun trackApplyPrompt(withImages: Boolean, pageName: String?) {
        TrackQTManager.track(
            "creative_guide_apply_prompt",
            mapOf("page_name" to pageName.orEmpty(), "apply_type" to if (withImages) "prompt_and_image" else "prompt")
        )
    }
}
