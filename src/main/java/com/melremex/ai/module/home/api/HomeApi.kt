/*
 * Declares the Retrofit suspend endpoints for banners, the resource flow, user behavior, likes,
 * the referral link and the community category tree. Each annotation holds an absolute URL, which
 * Retrofit uses as given instead of joining it to the client's base URL.
 */
package com.melremex.ai.module.home.api

import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.home.entity.AdvertisingBean
import com.melremex.ai.module.home.entity.CommunityTabData
import com.melremex.ai.module.home.entity.ReferralLinkResult
import com.melremex.ai.module.home.entity.UserBehaviorBean
import com.melremex.ai.module.home.utils.requestLanguage
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.LikeBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Most calls return a nullable result. referralLink returns non-null and needs its X-Lang value
 * passed in. The category call fills X-Lang from requestLanguage(), and Retrofit leaves type out
 * of the query when it is null.
 */
interface HomeApi {

    /**
     * Kotlin callers that omit type send type=1, because Retrofit only sees the value actually
     * passed.
     */
    @GET("https://api.service.example/v1/skymedia/crc/banner_list")
    suspend fun getAdvertisingUrl(@Query("type") type: String = "1"): ArrayList<AdvertisingBean>?

    @POST("https://api.service.example/v1/skymedia/crc/resource/list")
    suspend fun getMediaFlowUrl(@Body body: InspirationFlowEntity): InpirationFlowDataBean?

    @GET("https://api.service.example/v1/skymedia/user_behavior")
    suspend fun userBehavior(): UserBehaviorBean?

    @POST("https://api.service.example/v1/skymedia/crc/assets/likes/action")
    suspend fun likeAction(@Body body: LikeBody): BaseResponse<String>?

    @POST("https://api.service.example/v1/skymedia/op/referral-link")
    suspend fun referralLink(@Header("X-Lang") lang: String): ReferralLinkResult

    /**
     * 获取社区分类列表
     */
    @GET("https://api.service.example/v1/skymedia/crc/category/tree")
    suspend fun getCommunityCategoryUrl(
        @Header("X-Lang") xlang: String = requestLanguage(),
        @Query("root_node") rootNode: Int = 0,
        @Query("type") type: Int? = null
    ): CommunityTabData?

}
