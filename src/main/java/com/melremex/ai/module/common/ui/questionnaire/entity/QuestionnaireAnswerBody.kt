package com.melremex.ai.module.common.ui.questionnaire.entity

/** The user's answers: for each question id, the ids of the options picked. */
data class QuestionnaireAnswerBody(val answers: List<Answer>) {
    data class Answer(val question_id: Int, val option_ids: List<Int>)
}
