/*
 * Retrofit service for profiles, works lists and social actions, with request bodies from the
 * inspiration entity package. The works, liked and auditing lists all return
 * InpirationFlowDataBean. The unread-message check goes to a separate host, and incentive returns
 * the point list.
 */
package com.melremex.ai.module.mine.api

import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.inspiration.entity.FollowBody
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.inspiration.entity.PageBody
import com.melremex.ai.module.inspiration.entity.UserInfoBody
import com.melremex.ai.module.inspiration.entity.UserWorkBody
import com.melremex.ai.module.inspiration.entity.unreadBody
import com.melremex.ai.module.mine.entity.IncentiveBody
import com.melremex.ai.module.mine.entity.IncentivePointListResponse
import com.melremex.ai.module.mine.entity.MsgUnreadData
import com.melremex.ai.module.mine.entity.UserInfoBean
import retrofit2.http.Body
import retrofit2.http.POST

interface UserInfoApi {

    /**
     * Shares its path with MineApi.getUserInfo, but uses the inspiration package's UserInfoBody
     * and parses a UserInfoBean.
     */
    @POST("https://api.app-service.example/v1/skymedia/crc/user/info")
    suspend fun getUserInfo(@Body body: UserInfoBody):UserInfoBean

    @POST("https://api.app-service.example/v1/skymedia/crc/user/follows/action")
    suspend fun followUser(@Body body: FollowBody):BaseResponse<String>?

    @POST("https://api.app-service.example/v1/skymedia/crc/assets/me")
    suspend fun getUserWorks(@Body body: UserWorkBody):InpirationFlowDataBean

    /**
     * The liked and auditing lists take only a PageBody, whereas getUserWorks takes a
     * UserWorkBody.
     */
    @POST("https://api.app-service.example/v1/skymedia/crc/assets/likes")
    suspend fun getUserLikeWorks(@Body body: PageBody):InpirationFlowDataBean

    @POST("https://api.app-service.example/v1/skymedia/crc/assets/auditing/list")
    suspend fun getUserAuditWorks(@Body body: PageBody):InpirationFlowDataBean

    /**
     * The data type is nullable here, unlike followUser's BaseResponse<String>.
     */
    @POST("https://api.app-service.example/v1/skymedia/crc/assets/likes/action")
    suspend fun likeAction(@Body body: LikeBody):BaseResponse<String?>?

    @POST("https://prod-web.account-service.example/api/v1/prodweb/message/exist/unread")
    suspend fun checkunreadMsg(@Body body: unreadBody): MsgUnreadData?

    @POST("https://api.app-service.example/v1/skymedia/crc/user/incentive")
    suspend fun incentive(@Body body: IncentiveBody): IncentivePointListResponse?
}
