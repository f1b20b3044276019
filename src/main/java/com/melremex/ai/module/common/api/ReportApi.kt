package com.melremex.ai.module.common.api

import com.melremex.ai.module.common.entity.ReportConfig
import retrofit2.http.GET

/** Reporting content: the reasons a user can pick. */
interface ReportApi {
    @GET("https://api.service.example/v1/skymedia/report/config")
    suspend fun getReportConfig(): ReportConfig
}
