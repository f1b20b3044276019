/*
 * Declares the Retrofit endpoints for listing, updating and deleting saved prompts; each is a
 * suspend call, so it must run inside a coroutine, and each reply comes wrapped in BaseResponse.
 * The companion's create builds the implementation through RetrofitClient.
 */
package com.melremex.ai.module.task.api

import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.DeletePromptBody
import com.melremex.ai.module.task.entity.PromptBody
import com.melremex.ai.module.task.entity.PromptEntity
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PromptApi {

    @POST("https://api.service.example/v1/skymedia/asset/prompts/list")
    suspend fun getMyPromptList(@Body body: PromptBody): BaseResponse<PromptEntity>

    /**
     * The prompt_id value is substituted into the URL path, and the body carries the new prompt
     * fields.
     */
    @PUT("https://api.service.example/v1/skymedia/asset/prompts/{prompt_id}")
    suspend fun updatePrompts(
        @Path("prompt_id") promptId: String,
        @Body body: AssetPromptsReq
    ): BaseResponse<String>


    @POST("https://api.service.example/v1/skymedia/asset/prompts/delete")
    suspend fun deletePrompt(
        @Body body: DeletePromptBody
    ): BaseResponse<String>

    companion object {

        fun create(): PromptApi = RetrofitClient.create(PromptApi::class.java)
    }
}
