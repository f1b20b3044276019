package com.melremex.ai.module.common.track.login

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams

/** Login tracking: the entrance of the login in progress, and the clicks on the login pages. */
object LoginTrack {
    var currentLoginEntrance: LoginEntrance? = null

    @JvmName("loginEntrance")
    fun getCurrentLoginEntrance(): LoginEntrance? = currentLoginEntrance

    /** A click on the login page: "login_page_click" with the button and the login entrance. */
    fun loginPageClick(click: LoginPageClick) = trackClick("login_page_click", click.name)

    /** A click on the one-click login page: "login_num_page_click" with the button and the entrance. */
    fun loginNumPageClick(click: LoginNumPageClick) = trackClick("login_num_page_click", click.name)

    private fun trackClick(event: String, button: String) {
        TrackQTManager.track(
            event,
            trackParams("button_name", button.lowercase())
                .putNotNull("login_entrance", currentLoginEntrance?.name?.lowercase())
        )
    }
}
