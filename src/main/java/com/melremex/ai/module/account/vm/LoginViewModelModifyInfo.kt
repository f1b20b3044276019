/*
 * Sends a new nickname to the server with the stored access token, as a JSON body, and reports
 * success through the view model's modify-info state.
 */
package com.melremex.ai.module.account.vm

import com.google.gson.JsonObject
import com.melremex.ai.module.account.api.AccountModel
import com.melremex.ai.module.common.helper.http.RetrofitClient

suspend fun LoginViewModel.modifyInfo(nickname: String) {

    RetrofitClient.setToken(AccountModel.getInstance().userInfo.access_token)
    val jsonObject = JsonObject().apply {
        addProperty("nickname", nickname)
    }

    accountApi.modifyInfo(jsonObject)
    // "ok" is posted only when the request returns without throwing.
    _modifyInfoState.postValue("ok")
}
