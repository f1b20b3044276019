package com.melremex.ai.module.common.track.login

/** Login tracking: the entrance of the login in progress. */
object LoginTrack {
    var currentLoginEntrance: LoginEntrance? = null
}
