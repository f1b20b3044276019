/*
 * Exercises the order of the questionnaire calls against the server rule. A show call made before
 * any prepare opens nothing. One prepare allows exactly one opening, even when show is called
 * twice. After an answer is submitted, a fresh prepare leads to no opening. Openings are counted
 * as navigations to the first questionnaire route, relative to the count taken at the start.
 */
package com.melremex.ai.module.common.ui.questionnaire

import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.ui.questionnaire.api.QuestionnaireApi
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireAnswerBody
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity
import com.melremex.ai.module.common.ui.questionnaire.manager.QuestionnaireManager
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionnaireManagerTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Only navigations to the first questionnaire screen are counted. Postcards for any other
     * route are ignored.
     */
    private fun opened() = NavigationRecorder.postcards.filter { it.path == "/module_common/questionnaire_first_activity" }

    @Test
    fun questionnaireOpensOnceAfterItIsFetchedAndNotOnceFilledIn() = runBlocking {
        val before = opened().size
        QuestionnaireManager.tryShowQuestionnaire()
        assertEquals(before, opened().size)

        QuestionnaireManager.prepareQuestionnaire()
        QuestionnaireManager.tryShowQuestionnaire()
        // The second show call adds no opening, so the first show uses up what prepare loaded.
        QuestionnaireManager.tryShowQuestionnaire()
        assertEquals(before + 1, opened().size)
        // The questions travel in the route's extras under ARG_ENTITY. The server hands back two
        // of them.
        val entity = opened().last().extras.getSerializable("ARG_ENTITY") as QuestionnaireListEntity
        assertEquals(2, entity.list!!.size)

        // The answer covers only the first question, picking its first option. That single
        // submission is enough for the next prepare to find nothing to show.
        val answer = QuestionnaireAnswerBody.Answer(entity.list!![0].id, listOf(entity.list!![0].options!![0].id))
        RetrofitClient.create(QuestionnaireApi::class.java).submitQuestionnaire(QuestionnaireAnswerBody(listOf(answer)))
        QuestionnaireManager.prepareQuestionnaire()
        QuestionnaireManager.tryShowQuestionnaire()
        assertEquals(before + 1, opened().size)
    }
}
