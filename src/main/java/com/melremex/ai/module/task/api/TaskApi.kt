/*
 * Declares Retrofit suspend endpoints for generation tasks and their results, plus point-cost and
 * referral-link queries, so each call must run inside a coroutine. Every path is an absolute URL,
 * which Retrofit uses as given instead of joining it to the client's base URL. Replies arrive as
 * typed entities, as a BaseResponse wrapper, or as Any where no model is declared for the body.
 * The companion builds this one interface on either of two HTTP clients, so the same endpoints can
 * go through differently configured clients.
 */
package com.melremex.ai.module.task.api

import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.QueryResultBody
import com.melremex.ai.module.common.entity.QueryTaskResult
import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.helper.http.TaskRetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.CancelTaskBody
import com.melremex.ai.module.task.entity.CreateTaskResult
import com.melremex.ai.module.task.entity.DownloadTaskBody
import com.melremex.ai.module.task.entity.DownloadTaskResult
import com.melremex.ai.module.task.entity.GenerateCount
import com.melremex.ai.module.task.entity.InteractTaskResultBody
import com.melremex.ai.module.task.entity.IsFResult
import com.melremex.ai.module.task.entity.MoveTaskResultFolderBody
import com.melremex.ai.module.task.entity.PublishWorksBody
import com.melremex.ai.module.task.entity.QueryPointsAndOffersBody
import com.melremex.ai.module.task.entity.ReferralLinkResult
import com.melremex.ai.module.task.entity.ReportTaskBody
import com.melremex.ai.module.task.entity.ShareTaskBody
import com.melremex.ai.module.task.entity.ShareTaskResult
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskIdResult
import com.melremex.ai.module.task.entity.TaskListEntity
import com.melremex.ai.module.task.entity.TaskResultFeedbackBody
import com.melremex.ai.module.task.entity.TaskResultShareDetails
import com.melremex.ai.module.task.entity.TrackDataBody
import com.melremex.ai.module.task.entity.VideoSuperResolutionBody
import config.RegionFlags
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TaskApi {

    /**
     * Creates a prompt with the same AssetPromptsReq body that PromptApi.updatePrompts sends; the
     * reply is typed Any, so callers get no model of it.
     */
    @POST("https://api.service.example/v1/skymedia/asset/prompts")
    suspend fun assetPrompts(@Body body: AssetPromptsReq): Any


    /**
     * Removes a task with an HTTP DELETE keyed by the id in the path; no body is sent and the
     * reply is wrapped in BaseResponse.
     */
    @DELETE("https://api.service.example/v1/skymedia/task/{task_id}")
    suspend fun deleteTask(
        @Path("task_id") taskId: String
    ): BaseResponse<String>

    @GET("https://api.service.example/v1/skymedia/task/is_first/interact")
    suspend fun isFirst(): IsFResult

    /**
     * 计算本次生成的点数和折扣券
     */
    @POST("https://api.service.example/v1/skymedia/ai/point-calculate")
    suspend fun queryPointsAndOffers(@Body body: QueryPointsAndOffersBody): ConsumePointsResult

    /**
     * Regenerating posts TrackDataBody as the body, while retryTask posts nothing; both return a
     * CreateTaskResult.
     */
    @POST("https://api.service.example/v1/skymedia/task/{task_id}/regenerate")
    suspend fun taskRegenerate(@Path("task_id") taskId: String, @Body trackData: TrackDataBody): CreateTaskResult

    @GET("https://api.service.example/v1/skymedia/task/generate-count")
    suspend fun getGenerateCount(): GenerateCount

    @GET("https://api.service.example/v1/skymedia/task/{task_id}")
    suspend fun getTaskDetails(
        @Path("task_id") taskId: String,
    ): TaskEntity

    /**
     * Retrofit leaves out any query parameter whose value is null, so a call with no arguments
     * sends only request_type=task_list, the single non-null default; passing null for requestType
     * drops that too. Example: getTaskList(page = 2, pageSize = 20) adds page=2&page_size=20 to
     * it.
     */
    @GET("https://api.service.example/v1/skymedia/task")
    suspend fun getTaskList(
        @Query("category") category: Int? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
        @Query("folder_id") folderId: String? = null,
        @Query("sort_direction") sortDirection: String? = null,
        @Query("is_star") isStar: Int? = null,//是否收藏
        @Query("keyword") keyword: String? = null,//关键字
        @Query("task_status") taskStatus: String? = null,//状态
        @Query("request_type") requestType: String? = "task_list"//请求类型，默认任务列表:task_list
    ): TaskListEntity


    @POST("https://api.service.example/v1/skymedia/ai/video-super-resolution")
    suspend fun videoSuperResolution(
        @Body body: VideoSuperResolutionBody
    ): TaskIdResult


    @POST("https://api.service.example/v1/skymedia/task/result/folder")
    suspend fun moveTaskResultFolder(
        @Body body: MoveTaskResultFolderBody
    ): DownloadTaskResult

    @POST("https://api.service.example/v1/skymedia/task/{task_id}/cancel")
    suspend fun cancelTask(
        @Path("task_id") taskId: String,
        @Body body: CancelTaskBody
    ): Any


    /**
     * Declared with a Unit return, so the reply body is not mapped to any model; a failing HTTP
     * status still throws from the suspend call.
     */
    @POST("https://api.service.example/v1/skymedia/task/{task_id}/feedback")
    suspend fun taskResultFeedback(
        @Path("task_id") taskId: String,
        @Body body: TaskResultFeedbackBody
    ): Unit


    @POST("https://api.service.example/v1/skymedia/task/result/interact")
    suspend fun interactTaskResult(
        @Body body: InteractTaskResultBody
    ): Any

    @POST("https://api.service.example/v1/skymedia/ai/publish")
    suspend fun publishWorks(
        @Body body: PublishWorksBody
    ): Any

    @POST("https://api.service.example/v1/skymedia/task/report")
    suspend fun report(
        @Body body: ReportTaskBody
    ): Any

    /**
     * Kotlin evaluates the header default on each call, so forceEnglish yields en-us, and
     * otherwise the current LanguageInstance.lang() value is read at request time.
     */
    @POST("https://api.service.example/v1/skymedia/op/referral-link")
    suspend fun referralLink(
        @Header("X-Lang") xlang: String = if (RegionFlags.forceEnglish) "en-us" else LanguageInstance.lang()
    ): ReferralLinkResult

    /**
     * Unlike most calls here, the reply is a bare list of QueryTaskResult with no wrapper.
     */
    @POST("https://api.service.example/v1/skymedia/task/result")
    suspend fun queryTaskResult(
        @Body body: QueryResultBody
    ): List<QueryTaskResult>

    @POST("https://api.service.example/v1/skymedia/task/{task_id}/download")
    suspend fun downloadTaskResult(
        @Path("task_id") taskId: String,
        @Body body: DownloadTaskBody
    ): DownloadTaskResult

    @POST("https://api.service.example/v1/skymedia/task/{task_id}/retry")
    suspend fun retryTask(
        @Path("task_id") taskId: String,
    ): CreateTaskResult


    @POST("https://api.service.example/v1/skymedia/task/{task_id}/share")
    suspend fun shareTask(
        @Path("task_id") taskId: String,
        @Body body: ShareTaskBody
    ): ShareTaskResult


    /**
     * Whatever string is passed as taskId fills the share_id path segment.
     */
    @GET("https://api.service.example/v1/skymedia/task/share/{share_id}/info")
    suspend fun taskResultShareDetails(
        @Path("share_id") taskId: String,
    ): TaskResultShareDetails

    companion object {
        fun create(): TaskApi = RetrofitClient.create(TaskApi::class.java)

        /**
         * Same interface as create, but built on TaskRetrofitClient instead of RetrofitClient.
         */
        fun createForLoopTask(): TaskApi = TaskRetrofitClient.create(TaskApi::class.java)
    }
}
