/*
 * Logs the current account out through the shared account model only.
 */
package com.melremex.ai.module.account.vm

import com.melremex.ai.module.account.api.AccountModel

 suspend fun LoginViewModel.logoutOnly() {
    AccountModel.getInstance().onlyLogout()
}
