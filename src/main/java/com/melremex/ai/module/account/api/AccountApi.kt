package com.melremex.ai.module.account.api

import com.google.gson.JsonObject
import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.entity.account.LoginUrlData
import com.melremex.ai.module.common.entity.account.UserExistsData
import com.melremex.ai.module.common.entity.account.UserInfo
import com.melremex.ai.module.common.helper.http.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The account service: sign-in, sign-out and the signed-in account (by its bearer token). */
interface AccountApi {
    /** Sends an SMS code to `{mobile}`; error 231200 when one was sent less than a minute ago. */
    @POST("https://api.account-service.example/v3/user/captcha/mobile")
    suspend fun sendCaptchaMobile(@Body body: JsonObject): BaseResponse<Any>

    /** Signs in with `{mobile, captcha, invite_code}`; the account is made on its first sign-in. */
    @POST("https://api.account-service.example/v3/user/login/mobile")
    suspend fun loginMobile(@Body body: JsonObject): LoginInfoData

    /** Signs in with the carrier's one-click token: `{token, carrier, invite_code}`. */
    @POST("https://api.account-service.example/v3/user/login/one-click")
    suspend fun loginOneClick(@Body body: JsonObject): LoginInfoData

    /** Signs in with a WeChat token: `{platform, access_token, openid}`; [ERROR_UNBOUND_PHONE] when no phone is bound. */
    @POST("https://api.account-service.example/v3/user/login/third")
    suspend fun loginThird(@Body body: JsonObject): LoginInfoData

    /** Binds a phone to a WeChat account and signs in: `{access_token, openid, unionid, mobile, captcha}`. */
    @POST("https://api.account-service.example/v3/user/bind-mobile")
    suspend fun bindMobile(@Body body: JsonObject): LoginInfoData

    /** Signs in a test account by its phone number alone (test environments): `{mobile}`. */
    @POST("https://api.account-service.example/v3/user/login/test")
    suspend fun loginTest(@Body body: JsonObject): LoginInfoData

    @GET("https://api.account-service.example/v3/user/exists")
    suspend fun checkUserExists(@QueryMap query: Map<String, String>): UserExistsData

    @POST("https://api.account-service.example/v3/user/modify")
    suspend fun modifyInfo(@Body body: JsonObject): BaseResponse<Any>

    /** Ends the session of the token sent. */
    @POST("https://api.account-service.example/v3/user/logout")
    suspend fun logout(): BaseResponse<Any>

    /** The membership of the signed-in account. */
    @GET("https://api.account-service.example/v3/user/info")
    suspend fun getUserInfo(): UserInfo

    /** [redirect] as an address that opens signed in. */
    @GET("https://api.account-service.example/v3/user/login-url")
    suspend fun getLoginUrl(@Query("redirect") redirect: String): LoginUrlData

    /** `{lang}`: the app language of the account. */
    @POST("https://api.account-service.example/v3/user/language")
    suspend fun reportLanguage(@Body body: JsonObject): BaseResponse<Any>

    /** The account's cloud-drive space: `{space_id}`. */
    @GET("https://api.account-service.example/v3/user/space")
    suspend fun getSpace(): JsonObject

    companion object {
        /** A WeChat account that has no phone bound yet. */
        const val ERROR_UNBOUND_PHONE = 231300
    }
}
