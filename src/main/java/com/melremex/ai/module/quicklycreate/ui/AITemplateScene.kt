package com.melremex.ai.module.quicklycreate.ui

import com.melremex.ai.module.common.helper.http.RetrofitClient
import retrofit2.http.GET
import retrofit2.http.Query

/** The pictures of an AI-template scene. */
interface AITemplateSceneApi {
    @GET("https://api.service.example/v1/skymedia/ai/template/scene")
    suspend fun queryScene(@Query("scene") scene: String): AITemplateScene
}

class AITemplateScene(val list: List<FileExtractMedia>? = null)

/** The pictures [scene] offers before the user's own files; a failed lookup is the failure. */
internal suspend fun queryAITemplateScene(scene: String): Result<List<FileExtractMedia>> = runCatching {
    RetrofitClient.create(AITemplateSceneApi::class.java).queryScene(scene).list.orEmpty()
}
