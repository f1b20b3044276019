package com.melremex.ai.module.common.track.login

/** The controls of the carrier one-click login page whose clicks are tracked. */
enum class LoginNumPageClick {
    CLOSE,
    OTHER_PHONE_LOGIN,
    ONE_CLICK_LOGIN,
    WE_CHAT_LOGIN,
}
