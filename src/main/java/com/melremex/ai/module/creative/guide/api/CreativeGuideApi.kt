package com.melremex.ai.module.creative.guide.api

import com.google.gson.JsonObject
import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.creative.guide.entity.ChatBody
import com.melremex.ai.module.creative.guide.entity.SessionListEntity
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/** The creative guide's chat service. */
interface CreativeGuideApi {

    /**
     * Asks the guide; the answer streams back as server-sent events, one `data:` line a piece of
     * text (newlines written as `\n`), ending with `data:[DONE]`, and the session's id in the
     * `Session-Id` header. A refused question is answered with the error envelope instead.
     */
    @Streaming
    @POST("https://api.service.example/v1/skymedia/creative-guide/chat")
    suspend fun chat(@Body body: ChatBody): Response<ResponseBody>

    /** The account's past sessions of [pageCode], older than [cursorId] when given. */
    @GET("https://api.service.example/v1/skymedia/creative-guide/session-list")
    suspend fun getSessionList(@Query("page_code") pageCode: String, @Query("cursor_id") cursorId: Long?): SessionListEntity

    /** Ends a session; the next question starts a new one. */
    @POST("https://api.service.example/v1/skymedia/creative-guide/session/finish")
    suspend fun finishSession(@Body body: JsonObject): BaseResponse<Any>
}
