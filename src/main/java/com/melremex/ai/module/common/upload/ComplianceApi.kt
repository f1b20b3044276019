package com.melremex.ai.module.common.upload

import com.melremex.ai.module.common.entity.ComplianceTestResult
import com.melremex.ai.module.common.entity.ImageComplianceBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Content checks of an uploaded file. The result's code is 0 when the file may be used, 5610
 * (non-compliant) when it may not.
 */
interface ComplianceApi {
    @POST("https://api.service.example/v1/skymedia/sensitive/image")
    suspend fun checkImage(@Body body: ImageComplianceBody): ComplianceTestResult

    @POST("https://api.service.example/v1/skymedia/sensitive/video")
    suspend fun checkVideo(@Body body: ImageComplianceBody): ComplianceTestResult
}
