package com.melremex.ai.module.common.track.login

/** How an account signed in, reported with the login success. */
enum class LoginTrackType {
    PHONE_LOGIN,
    ONE_CLICK_LOGIN,
    WE_CHAT_LOGIN,
    TEST_LOGIN,
}
