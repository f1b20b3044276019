/*
 * Retrofit endpoints of the questionnaire: whether the user has completed it, its question list,
 * and the answer submission. Each is a suspend call on an absolute URL, which Retrofit uses in
 * place of the client's base URL.
 */
package com.melremex.ai.module.common.ui.questionnaire.api

import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireAnswerBody
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireCheckEntity
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface QuestionnaireApi {
    @GET("https://api.app-service.example/v1/skymedia/questionnaire/check")
    suspend fun getCheckHasQuestionnaire(): QuestionnaireCheckEntity

    /**
     * The return type is nullable, so a caller has to handle receiving no list.
     */
    @GET("https://api.app-service.example/v1/skymedia/questionnaire/list")
    suspend fun getQuestionnaireList(): QuestionnaireListEntity?

    @POST("https://api.app-service.example/v1/skymedia/questionnaire/submit")
    suspend fun submitQuestionnaire(@Body body: QuestionnaireAnswerBody): BaseResponse<Any>
}
