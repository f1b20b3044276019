/*
 * Turns bottom-bar taps into analytics events. There is one function for each pair of page shown
 * and tab tapped, and all of them go through one helper.
 */
package com.melremex.ai.module.main.track

import com.melremex.ai.module.common.track.TrackQTManager

/** Bottom-bar clicks: "tabbar_click" with the page the user was on and the tab tapped. */
object MainTrackManager {

    private fun tabClick(page: String, button: String) =
        TrackQTManager.track("tabbar_click", mapOf("page" to page, "button" to button))

    /**
     * Tapping the tab already on screen still reports, here as page "home" with button "home".
     */
    fun homeHomeClick() = tabClick("home", "home")
    fun homeTaskClick() = tabClick("home", "task")
    fun homeMineClick() = tabClick("home", "mine")
    fun taskHomeClick() = tabClick("task", "home")
    fun taskTaskClick() = tabClick("task", "task")
    fun taskMineClick() = tabClick("task", "mine")
    fun mineHomeClick() = tabClick("mine", "home")
    fun mineTaskClick() = tabClick("mine", "task")
    fun mineMineClick() = tabClick("mine", "mine")
}
