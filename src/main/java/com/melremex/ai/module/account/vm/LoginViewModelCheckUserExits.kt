/*
 * Asks the server whether a mobile number is already registered, using the stored access token,
 * and posts the yes-or-no answer to the view model's user-exists LiveData.
 */
package com.melremex.ai.module.account.vm

import com.melremex.ai.module.account.api.AccountModel
import com.melremex.ai.module.common.entity.account.UserExistsData
import com.melremex.ai.module.common.helper.http.RetrofitClient

suspend fun LoginViewModel.checkUserExits(mobile: String) {
    RetrofitClient.setToken(AccountModel.getInstance().userInfo.access_token)
    val queryParams = mapOf("mobile" to mobile)
    // 发送请求，获取 HTTP 响应
    val bean: UserExistsData = accountApi.checkUserExists(queryParams)
    // An exists value of 1 posts true; any other value posts false.
    _userExit.postValue(bean.exists == 1)
}
