/*
 * Holds a questionnaire fetched from the server until the app is ready to open the first
 * questionnaire screen. prepareQuestionnaire clears the cached entity, checks completion and loads
 * the list only for an incomplete questionnaire; tryShowQuestionnaire then navigates with a copy
 * and clears the cache. checkNoQuestionnairePending only reads that cache, so its answer reflects
 * the last prepare call. After submission, both questionnaire activities are closed and the gift
 * dialog is tried shortly after.
 */
package com.melremex.ai.module.common.ui.questionnaire.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.ui.questionnaire.QuestionnaireFirstActivity
import com.melremex.ai.module.common.ui.questionnaire.QuestionnaireSecondActivity
import com.melremex.ai.module.common.ui.questionnaire.api.QuestionnaireApi
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity
import com.melremex.ai.module.common.ui.redeem.manager.RedeemManager
import com.ws.libs.app.AppManager
import com.ws.libs.utils.getMainHandler
import kotlinx.coroutines.withTimeout

object QuestionnaireManager {
    /**
     * Null means there is nothing to show: not fetched yet, already complete, failed, timed out or
     * already shown.
     */
    private var lastQuestionnaireListEntity:QuestionnaireListEntity?=null
    private val api = RetrofitClient.create(QuestionnaireApi::class.java)

    fun afterSubmitQuestionnaire(){
        AppManager.finishActivity(QuestionnaireFirstActivity::class.java)
        AppManager.finishActivity(QuestionnaireSecondActivity::class.java)
        // The gift dialog is attempted 600 ms later on the main thread, after the two activities
        // have been asked to finish.
        getMainHandler().postDelayed({
            RedeemManager.tryShowGiftDialog()
        },600)
    }
    suspend fun checkNoQuestionnairePending(): Boolean {
        //这里没有每次去check，而是判断是否有拉取到问卷信息
        return lastQuestionnaireListEntity == null
    }


    suspend fun prepareQuestionnaire(){
        try {
            // Cleared first, so a failed or timed-out fetch leaves null and reports no pending
            // questionnaire.
            lastQuestionnaireListEntity = null
            // Both requests share one 5000 ms budget; the timeout exception is an Exception and is
            // caught below.
            withTimeout(5000) {
                val checkResp = api.getCheckHasQuestionnaire()
                //如果没有填写过
                if (checkResp.is_complete() == 0) {
                    lastQuestionnaireListEntity = api.getQuestionnaireList()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun tryShowQuestionnaire() {
        if (lastQuestionnaireListEntity == null) return
        ARouter.getInstance()
            .build("/module_common/questionnaire_first_activity")
            .withSerializable("ARG_ENTITY", lastQuestionnaireListEntity!!.copy())
            .navigation()
        // Cleared after navigating, so each fetched questionnaire opens once until
        // prepareQuestionnaire runs again.
        lastQuestionnaireListEntity = null
    }




}
