/*
 * Shows the first question (index 0) with a skip and a next button; next passes the questionnaire
 * and the picks so far on to the second page.
 */
package com.melremex.ai.module.common.ui.questionnaire

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.ui.redeem.manager.RedeemManager

/** The questionnaire's first page: skip leaves it (the sign-up gift still shows), next goes on. */
@Route(path = "/module_common/questionnaire_first_activity")
class QuestionnaireFirstActivity : QuestionnairePageActivity() {
    override val layoutId = R.layout.activity_questionnaire_first
    override val questionIndex = 0

    override fun initView() {
        super.initView()
        // The base class finishes when the questionnaire extra is missing, leaving entity unset,
        // so the buttons are not wired.
        if (isFinishing) return
        findViewById<View>(R.id.tvSkip)!!.onLightClickListener {
            finish()
            RedeemManager.tryShowGiftDialog()
        }
        findViewById<View>(R.id.tvNext)!!.onLightClickListener {
            startActivity(Intent(this, QuestionnaireSecondActivity::class.java)
                .putExtra(ARG_ENTITY, entity)
                .putExtra(ARG_ANSWERS, answers))
        }
    }

    override fun onPicked() {
        // Next is enabled once the question has a pick, or when there is no question at this
        // index.
        findViewById<View>(R.id.tvNext)!!.isEnabled = hasPicked()
    }
}
