/*
 * Declares a second Retrofit client for the community category tree and user behavior, repeating
 * endpoints from InspirationApi with different types.
 */
package com.melremex.ai.module.inspiration.api

import com.melremex.ai.module.home.entity.CommunityTabData
import com.melremex.ai.module.home.entity.UserBehaviorBean
import com.melremex.ai.module.home.utils.requestLanguage

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The category call here takes its default X-Lang from requestLanguage() and returns a nullable
 * CommunityTabData.
 */
interface NewInspirationApi {

    /**
     * 社区分类
     */
    @GET("https://api.studio.example/v1/skymedia/crc/category/tree")
    suspend fun getCommunityCategoryUrl(@Header("X-Lang") xlang: String = requestLanguage()): CommunityTabData?

    @GET("https://api.studio.example/v1/skymedia/user_behavior")
    suspend fun userBehavior(): UserBehaviorBean
}
