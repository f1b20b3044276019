/*
 * Keeps a new-user flag in the "common_settings" preferences and reports Adjust attribution
 * callback states through CommonTrackManager. trackFailEvent arms a delayed "failed" report on a
 * main-thread handler, and trackSuccessEvent, reached directly or through onAttributionChanged,
 * clears every pending callback on that handler before reporting "succeed", so a success
 * suppresses the failure only if it comes after the timer is armed.
 */
package com.melremex.ai.module.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.melremex.ai.module.common.track.common.CommonTrackManager

object AdjustManager {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private const val KEY_IS_NEW_USER = "is_new_user"

    fun isNewUser(context: Context): Boolean {
        val sp = context.getSharedPreferences("common_settings", Context.MODE_PRIVATE)
        // An absent key reads as true, so a fresh install counts as new until setIsNewUser stores
        // false.
        return sp.getBoolean(KEY_IS_NEW_USER, true)
    }

    fun onAttributionChanged(context: Context, attr: AdjustAttribution) {
        trackSuccessEvent(context)
    }


    fun setIsNewUser(context: Context, isNewUser: Boolean) {
        val sp = context.getSharedPreferences("common_settings", Context.MODE_PRIVATE)
        sp.edit().putBoolean(KEY_IS_NEW_USER, isNewUser).apply()
    }

    // Reports a failure unless an attribution arrives within 30 seconds
    fun trackFailEvent() {
        handler.postDelayed({
            CommonTrackManager.trackAdjustCallback("failed")
        }, 30000L)
    }

    fun trackStartEvent(context: Context): Result<Unit> {
        // Any exception from the tracking call is caught and returned as a failed Result instead
        // of being thrown.
        return kotlin.runCatching {
            CommonTrackManager.trackAdjustCallback("start")
        }
    }

    fun trackSuccessEvent(context: Context) {
        val attribution: AdjustAttribution? = Adjust.getAttribution()
        if (attribution != null) {
            handler.removeCallbacksAndMessages(null)
            // Nothing is reported while Adjust has no attribution, and a NaN cost amount is sent
            // as 0.0.
            CommonTrackManager.trackAdjustCallback(
                "succeed",
                attribution?.network,
                attribution?.campaign,
                attribution?.adgroup,
                attribution?.creative,
                attribution?.costType,
                if (attribution.costAmount.isNaN()) 0.0 else attribution.costAmount,
                attribution?.costCurrency
            )
        }
    }

}
