package com.melremex.ai.module.member.api

import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.member.entity.VipBuyInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MemberApi {
    /** The signed-in account's subscriptions. */
    @GET("https://api.app-service.example/v1/skymedia/member/buy-info")
    suspend fun getVipBuyInfo(): VipBuyInfo

    /** The credits a task costs: body `{alg_code, params}` with the task's parameters as JSON. */
    @POST("https://api.service.example/v1/skymedia/ai/point-calculate")
    suspend fun calculateCredits(@Body body: Map<String, String>): ConsumePointsResult
}
