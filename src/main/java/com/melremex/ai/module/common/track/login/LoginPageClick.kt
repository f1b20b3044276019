package com.melremex.ai.module.common.track.login

/** The controls of the login page whose clicks are tracked. */
enum class LoginPageClick {
    ONE_CLICK_LOGIN,
    WE_CHAT_LOGIN,
    CLOSE,
    PHONE_LOGIN,
    GET_CODE,
}
