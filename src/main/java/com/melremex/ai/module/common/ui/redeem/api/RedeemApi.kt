package com.melremex.ai.module.common.ui.redeem.api

import com.melremex.ai.module.common.ui.redeem.entity.RedeemEntity
import retrofit2.http.POST

interface RedeemApi {
    /** Grants the signed-in user today's login points, once a day. */
    @POST("https://api.app-service.example/v1/skymedia/points/daily-redeem")
    suspend fun redeemDailyPoints(): RedeemEntity?
}
