/*
 * Declares the Retrofit suspend calls for the inspiration feed: work lists, likes, follows, fans,
 * categories, the user's own and auditing works, sharing, signed file URLs, deletion, downloads
 * and user behavior. Each annotation holds an absolute URL, which Retrofit uses in place of any
 * configured base URL. Callers must run these from a coroutine. Most list calls return
 * InpirationFlowDataBean, so one parsing path serves several screens.
 */
package com.melremex.ai.module.inspiration.api

import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.home.entity.UserBehaviorBean
import com.melremex.ai.module.inspiration.entity.AvaiUrlData
import com.melremex.ai.module.inspiration.entity.CategoryTreeBean
import com.melremex.ai.module.inspiration.entity.DeleteBody
import com.melremex.ai.module.inspiration.entity.FanslistData
import com.melremex.ai.module.inspiration.entity.FollowBody
import com.melremex.ai.module.inspiration.entity.GETAVaiUrlBody
import com.melremex.ai.module.inspiration.entity.GetDownloadResult
import com.melremex.ai.module.inspiration.entity.GetShare
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.inspiration.entity.PageBody
import com.melremex.ai.module.inspiration.entity.PageBodyT
import com.melremex.ai.module.inspiration.entity.ShareBody
import com.melremex.ai.module.inspiration.entity.UserWorkBody
import com.melremex.ai.module.intangible.entity.WorklistRequestBody

import config.RegionFlags

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, so each method's shape is the whole contract: the
 * body object becomes the JSON request, and the declared return type is what the converter must
 * parse into.
 */
interface InspirationApi {

    /**
     * The main feed query; its filter lives entirely in InspirationFlowEntity, and its result
     * shape is shared by the likes, activity, own-works and auditing lists.
     */
    @POST("https://api.studio.example/v1/skymedia/crc/resource/list")
    suspend fun getInspirationFlowData(@Body body: InspirationFlowEntity): InpirationFlowDataBean

    /**
     * Paged with the same PageBody type that the auditing list takes.
     */
    @POST("https://api.studio.example/v1/skymedia/crc/assets/likes")
    suspend fun getUserLikeWorks(@Body body: PageBody): InpirationFlowDataBean

    /**
     * The nullable return type lets an empty response body come back as null instead of raising an
     * error in Retrofit's Kotlin support.
     */
    @GET("https://api.studio.example/v1/skymedia/crc/resource/info")
    suspend fun getWorkDetail(@Query("id") id: String): Item5?

    /**
     * 点赞或取消点赞
     */
    @POST("https://api.studio.example/v1/skymedia/crc/assets/likes/action")
    suspend fun likeAction(@Body body: LikeBody): BaseResponse<String>

    /**
     * 关注用户
     */
    @POST("https://api.studio.example/v1/skymedia/crc/user/follows/action")
    suspend fun followUser(@Body body: FollowBody): BaseResponse<String>

    /**
     * Fans and follows share PageBodyT and FanslistData, so one list screen can render either by
     * switching the call.
     */
    @POST("https://api.studio.example/v1/skymedia/crc/user/fans")
    suspend fun getFans(@Body body: PageBodyT): FanslistData

    /**
     * Same request and response types as getFans; only the endpoint differs.
     */
    @POST("https://api.studio.example/v1/skymedia/crc/user/follows")
    suspend fun getFollows(@Body body: PageBodyT): FanslistData

    /**
     * Takes its request body type from the intangible module but returns the common feed bean.
     */
    @POST("https://api.studio.example/v1/skymedia/crc/activity/resource/list")
    suspend fun getActWorklist(@Body body: WorklistRequestBody): InpirationFlowDataBean

    /**
     * Kotlin computes the default X-Lang value on each call where the caller omits it. If
     * RegionFlags.forceEnglish is set, the header is always en-us; otherwise it is
     * LanguageInstance.lang().
     */
    @GET("https://api.studio.example/v1/skymedia/crc/category/tree")
    suspend fun getCategoryTree(
        @Header("X-Lang") xlang: String = if (RegionFlags.forceEnglish) "en-us" else LanguageInstance.lang()
    ): CategoryTreeBean

    /**
     * 我的工具作品列表
     */
    @POST("https://api.studio.example/v1/skymedia/crc/assets/me")
    suspend fun getUserWorks(@Body body: UserWorkBody): InpirationFlowDataBean

    /**
     * 作品分享
     */
    @POST("https://api.studio.example/v1/skymedia/crc/assets/share")
    suspend fun getShare(@Body body: ShareBody): GetShare

    /**
     * The AvaiUrlData returned here is what FrameShowDialog reads for its signUrl and image size.
     */
    @POST("https://api.studio.example/v1/skymedia/ai/file-sign-url")
    suspend fun getAvaiUrl(@Body body: GETAVaiUrlBody): AvaiUrlData

    /**
     * 删除用户作品
     */
    @POST("https://api.studio.example/v1/skymedia/crc/assets/delete")
    suspend fun delete(@Body body: DeleteBody): BaseResponse<String>

    /**
     *下载作品
     */
    @GET("https://api.studio.example/v1/skymedia/crc/assets/download")
    suspend fun getDownload(@Query("id") id: String,@Query("slug") slug :String ?=null):GetDownloadResult

    /**
     * 查询审核信息
     */
    @POST("https://api.studio.example/v1/skymedia/crc/assets/auditing/list")
    suspend fun getUserAuditWorks(@Body body: PageBody): InpirationFlowDataBean

    /**
     * 查询审核作品详情
     */
    @GET("https://api.studio.example/v1/skymedia/crc/assets/auditing/{task_id}/info")
    suspend fun getUserAuditWorkDetail(@Path("task_id") taskId: String): Item5?


    @GET("https://api.studio.example/v1/skymedia/user_behavior")
    suspend fun getUserBehavior(): UserBehaviorBean
}
