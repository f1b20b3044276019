/*
 * Declares the one network call that creates an effect task. It posts the form's body and suspends
 * until the task response is parsed.
 */
package com.melremex.ai.module.effect.api

import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.creative.effect.entity.CreateAIEffectTaskResp
import com.melremex.ai.module.effect.entity.CreateAIEffectBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AiEffectApi {
    /**
     * The path is a full URL, so Retrofit sends the request there whatever base URL the client
     * has.
     */
    @POST("https://api.app.example/v1/skymedia/ai/effect")
    suspend fun createAIEffect(@Body body: CreateAIEffectBody): CreateAIEffectTaskResp

    companion object {
        /**
         * Each call builds a new implementation through the shared RetrofitClient.
         */
        fun create(): AiEffectApi = RetrofitClient.create(AiEffectApi::class.java)
    }
}
