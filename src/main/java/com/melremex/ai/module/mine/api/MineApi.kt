/*
 * Retrofit service for the current user's profile, redeem codes and recommendation settings, all
 * on absolute URLs. The user_behavior path is written by POST and read by GET, and both use the
 * PersonalizedRecommendBody type.
 */
package com.melremex.ai.module.mine.api

import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.mine.entity.PersonalizedRecommendBody
import com.melremex.ai.module.mine.entity.RedeemCodeBody
import com.melremex.ai.module.mine.entity.UploadAvatarBody
import com.melremex.ai.module.mine.entity.UserInfo
import com.melremex.ai.module.mine.entity.UserInfoBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MineApi {
    @POST("https://api.app-service.example/v1/skymedia/crc/user/info")
    suspend fun getUserInfo(@Body body:UserInfoBody):UserInfo

    @POST("https://api.app-service.example/v1/skymedia/crc/user/info")
    suspend fun fetchUserInfo():UserInfo

    /**
     * Update and redeem both return a nullable BaseResponse<String>, so callers must handle null.
     */
    @POST("https://api.app-service.example/v1/skymedia/crc/user/update")
    suspend fun updateInfo(@Body body: UploadAvatarBody):BaseResponse<String>?

    @POST("https://api.app-service.example/v1/skymedia/redeem-code/redeem")
    suspend fun redeemCode(@Body body : RedeemCodeBody):BaseResponse<String>?

    @POST("https://api.app-service.example/v1/skymedia/user_behavior")
    suspend fun setUserBehavior(@Body body : PersonalizedRecommendBody): PersonalizedRecommendBody?

    @GET("https://api.app-service.example/v1/skymedia/user_behavior")
    suspend fun getUserBehavior(): PersonalizedRecommendBody?
}
