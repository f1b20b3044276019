/*
 * Sends promotion visit and click events for the invite-code distribution feature through
 * InfoEventUploadUtil.track, each as an event name plus a string map, with source "distribute" for
 * the header and "float_distribute" otherwise.
 */
package com.melremex.ai.module.invite

import com.melremex.ai.module.inspiration.util.InfoEventUploadUtil

object TrackUtil {

    //曝光
    fun trackExpose(isHeader: Boolean = false) {
        InfoEventUploadUtil.track(
            "invite_code_distribute_event_promotion_visit",
            mapOf("source" to (if (isHeader) "distribute" else "float_distribute")),
        )
    }

    //点击
    fun trackClick(isReturn: Boolean = false, isHeader: Boolean = false) {
        InfoEventUploadUtil.track(
            "invite_code_distribute_event_promotion_click",
            mapOf(
                "button_name" to (if (isReturn) "return" else "btn_copy"),
                "source" to (if (isHeader) "distribute" else "float_distribute"),
            )
        )
    }

    //点击
    fun trackClick(btn:String) {
        // This overload accepts any button name and always reports source "distribute".
        InfoEventUploadUtil.track(
            "invite_code_distribute_event_promotion_click",
            mapOf(
                "button_name" to btn,
                "source" to "distribute",
            ),
        )
    }

}
