/*
 * Retrofit interface with two suspend calls on absolute URLs: a GET returning LoginUrlData whose
 * redirect points at an embedded account-verify page, and a POST of UserInfoBody returning
 * nullable UserInfo.
 */
package com.melremex.ai.module.mine

import com.melremex.ai.module.common.entity.account.LoginUrlData
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.mine.entity.UserInfo
import com.melremex.ai.module.mine.entity.UserInfoBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SettingApi {
    /**
     * Default arguments are evaluated on each call, so a language change applies to the next
     * request.
     */
    @GET("https://api.account-service.example/v3/user/login-url")
    suspend fun getDeleteUserUrl(
        @Query("domain_type") type:String = LanguageInstance.domainType(),
        @Query("redirect") redirect:String = "web/account-verify?open_type=embed",
        @Query("lang") lang:String = LanguageInstance.lang(),
    ):LoginUrlData

    @POST("https://api.app-service.example/v1/skymedia/crc/user/info")
    suspend fun getUserInfo(@Body body: UserInfoBody):UserInfo?
}
