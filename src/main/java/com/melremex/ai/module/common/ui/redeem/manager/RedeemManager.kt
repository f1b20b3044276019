package com.melremex.ai.module.common.ui.redeem.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.ui.questionnaire.manager.QuestionnaireManager
import com.melremex.ai.module.common.ui.redeem.DailyPointsRedeemedDialog
import com.melremex.ai.module.common.ui.redeem.RegisterRedeemPointsDialog
import com.melremex.ai.module.common.ui.redeem.TopPointsRedeemedDialog
import com.melremex.ai.module.common.ui.redeem.api.RedeemApi
import com.melremex.ai.module.common.ui.redeem.entity.RedeemEntity
import com.ws.libs.app.AppManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The credit rewards: today's login points and the sign-up gift. */
object RedeemManager {
    private val api by lazy { RetrofitClient.create(RedeemApi::class.java) }

    /** The sign-up grant whose gift dialog waits for the questionnaire to end. */
    private var gift: RedeemEntity? = null

    private fun day(time: Long) = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(time))

    /**
     * For a signed-in user, at most once a calendar day (the time of the last ask is kept):
     * asks the server for today's login points. When it grants them, [onRedeemed] runs so the
     * caller can refresh the credits shown, and the first grant of an account brings the
     * questionnaire (when there is one) and the sign-up gift; any later one the daily dialog.
     */
    fun tryShowDailyReward(activity: FragmentActivity, onRedeemed: () -> Unit) {
        if (!account.isLogin || day(MMKVManger.getIncentiveLog()) == day(System.currentTimeMillis())) return
        activity.lifecycleScope.launchSafely {
            val entity = api.redeemDailyPoints() ?: return@launchSafely
            MMKVManger.setIncentiveLog(System.currentTimeMillis())
            if (entity.redeem_num <= 0) return@launchSafely
            onRedeemed()
            if (!entity.is_first) {
                DailyPointsRedeemedDialog(activity, entity.redeem_num).show()
                return@launchSafely
            }
            gift = entity
            QuestionnaireManager.prepareQuestionnaire()
            if (QuestionnaireManager.checkNoQuestionnairePending()) tryShowGiftDialog()
            else QuestionnaireManager.tryShowQuestionnaire()
        }
    }

    /**
     * Shows the waiting sign-up gift over the top screen, then today's points as a banner.
     * Does nothing when no gift waits.
     */
    fun tryShowGiftDialog() {
        val entity = gift ?: return
        val activity = AppManager.getTopActivity() ?: return
        gift = null
        var banner = true
        RegisterRedeemPointsDialog(activity, entity) {
            if (banner && !activity.isFinishing) TopPointsRedeemedDialog(activity, entity.reward_num).show()
            banner = false
        }.show()
    }
}
