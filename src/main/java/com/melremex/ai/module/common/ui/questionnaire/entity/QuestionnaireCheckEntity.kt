package com.melremex.ai.module.common.ui.questionnaire.entity

/** Whether the signed-in user has filled in the questionnaire: [is_complete] 1 yes, 0 no. */
class QuestionnaireCheckEntity(private val is_complete: Int = 0) {
    fun is_complete(): Int = is_complete
}
