package com.melremex.ai.module.common.ui.questionnaire.entity

import java.io.Serializable

/** The questionnaire: its questions in order, each with the options the user picks from. */
data class QuestionnaireListEntity(val list: List<Question>? = null) : Serializable {

    /** A question; [multiple] lets the user pick more than one option. */
    data class Question(
        val id: Int = 0,
        val title: String? = null,
        val multiple: Boolean = false,
        val options: List<Option>? = null,
    ) : Serializable

    data class Option(val id: Int = 0, val content: String? = null) : Serializable
}
