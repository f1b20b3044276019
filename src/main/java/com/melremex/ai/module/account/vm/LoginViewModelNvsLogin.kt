/*
 * Completes a one-click login by passing the login data and invite code to setUserInfo, tagged as
 * one-click.
 */
package com.melremex.ai.module.account.vm

import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.track.login.LoginTrackType

suspend fun LoginViewModel.nvsLogin(data: LoginInfoData, inviteCode: String) {
    setUserInfo(data, LoginTrackType.ONE_CLICK_LOGIN, inviteCode)
}
