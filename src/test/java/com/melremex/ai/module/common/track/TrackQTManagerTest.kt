/*
 * Checks that tracking calls reach QtTrackAgent's recorded events with their names and property
 * maps, reading the newest event after each call. The third test checks that the inspiration
 * parameters saved for a task are a snapshot. An update made after the save does not change what
 * that task returns, and a task id that was never saved gives an empty JSON string. MMKV is
 * initialised first in that test, before any of the saving calls.
 */
package com.melremex.ai.module.common.track

import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.quick.qt.analytics.QtTrackAgent
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackQTManagerTest {

    /**
     * Only the newest event is read, so every assertion must come straight after the tracking call
     * it checks, with no other tracking in between.
     */
    private fun lastEvent() = QtTrackAgent.getEvents().last()

    @Test
    fun trackedEventReachesTheAnalyticsSdkWithItsProperties() {
        TrackQTManager.track("task_share", mapOf("task_id" to "t1", "count" to 2))

        assertEquals("task_share", lastEvent().name)
        assertEquals(mapOf("task_id" to "t1", "count" to 2), lastEvent().properties)
    }

    @Test
    fun pageClickCarriesPageTabAndButton() {
        // The null third argument adds no key, which is why the expected map holds only page, tab
        // and button.
        CommonTrackManager.pageClick("settings Page", "bottom_navbar", null, "online service")

        assertEquals("page_click", lastEvent().name)
        assertEquals(
            mapOf("page_name" to "settings Page", "function_tab" to "bottom_navbar", "function_button" to "online service"),
            lastEvent().properties,
        )
    }

    @Test
    fun taskKeepsTheInspirationParamsInEffectWhenItWasMade() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        CommonTrackManager.updateInspirationCommonParam(mapOf("res_id" to "r7"))
        CommonTrackManager.saveTaskInspirationCommonParam("task1")
        CommonTrackManager.updateInspirationCommonParam(mapOf("res_id" to "r8"))

        assertEquals(mapOf("res_id" to "r7"), CommonTrackManager.getTaskInspirationCommonParam("task1"))
        // The empty string, not "{}" or null, is what the JSON lookup gives for a task that was
        // never saved.
        assertEquals("", CommonTrackManager.getTaskInspirationCommonParamJsonStr("task2"))
    }
}
