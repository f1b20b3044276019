/*
 * Second questionnaire page. It runs the shared page setup, then wires the back and submit
 * buttons, and keeps submit enabled only while hasPicked() holds. On submit it sends every
 * collected answer, with each question's option ids sorted, and then tells QuestionnaireManager
 * that the questionnaire was submitted.
 */
package com.melremex.ai.module.common.ui.questionnaire

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.ui.questionnaire.api.QuestionnaireApi
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireAnswerBody
import com.melremex.ai.module.common.ui.questionnaire.manager.QuestionnaireManager

/** The questionnaire's second page: back to the first, or submit every answer. */
class QuestionnaireSecondActivity : QuestionnairePageActivity() {
    override val layoutId = R.layout.activity_questionnaire_second
    override val questionIndex = 1

    override fun initView() {
        super.initView()
        // If super.initView() has already finished the page, the buttons are left unwired.
        if (isFinishing) return
        findViewById<View>(R.id.tvLastStep)!!.onLightClickListener { finish() }
        findViewById<View>(R.id.tvSubmit)!!.onLightClickListener { submit() }
    }

    override fun onPicked() {
        findViewById<View>(R.id.tvSubmit)!!.isEnabled = hasPicked()
    }

    private fun submit() {
        // Options are sorted so the same picks always go in the same order; picks 3 then 1 are
        // sent as [1, 3].
        val body = QuestionnaireAnswerBody(answers.map { (id, options) ->
            QuestionnaireAnswerBody.Answer(id, options.sorted())
        })
        lifecycleScope.launchSafely {
            showLoading()
            // The finally block hides the loading view even when the request throws, and the error
            // still leaves the try.
            try {
                RetrofitClient.create(QuestionnaireApi::class.java).submitQuestionnaire(body)
                // This runs only when the submit call returned without throwing.
                QuestionnaireManager.afterSubmitQuestionnaire()
            } finally {
                hideLoading()
            }
        }
    }
}
