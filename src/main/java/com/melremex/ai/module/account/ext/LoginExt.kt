package com.melremex.ai.module.account.ext

import com.melremex.ai.module.account.ui.BindPhoneActivity
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.account.ui.LoginTestActivity
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.ws.libs.app.AppManager

private val loginScreens = listOf(LoginActivity::class.java, LoginTestActivity::class.java, BindPhoneActivity::class.java)

/**
 * Closes the login screens once an account is signed in, back to the screen that asked for the
 * login (its pending action runs on the sign-in). When nothing else is open beneath them, the main
 * screen opens first so the app is not left empty.
 */
fun forwardLoginSuccess() {
    if (AppManager.getActivityCount() <= loginScreens.count { AppManager.isActivityRunning(it) }) {
        forwardMainActivity()
    }
    loginScreens.forEach { AppManager.finishActivity(it) }
}
