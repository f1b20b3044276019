package com.melremex.ai.module.common.helper.http

import com.melremex.ai.module.common.cache.MMKVManger
import okhttp3.Request

/** Gives the access token for API requests: the signed-in account's, empty when signed out. */
object TokenManager {

    @Suppress("UNUSED_PARAMETER")
    suspend fun getToken(request: Request): String = MMKVManger.getLoginInfo().access_token.orEmpty()
}
