package com.ws.thirds.pay.common

import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.forwardBuyCredits
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember

/**
 * Rights of the signed-in account to paid features, checked before a creator submits, and the
 * server's rights error codes turned into the purchase page.
 */
object RightsManager {
    /** The feature needs a membership (the server's code, also opened by the audio creators). */
    const val VIP_REQUIRED = 744501

    /** The account has too few credits for the task. */
    const val CREDITS_NOT_ENOUGH = 744502

    /** Valid when the account may use [feature]; otherwise the code [handleError] understands. */
    suspend fun checkRights(feature: AIFeature, payTrackData: PayTrackData): RightsResult =
        when (feature) {
            AIFeature.VipFeature -> if (account.getUserVipInfo(true).isVip) {
                RightsResult(true, 0, null)
            } else {
                RightsResult(false, VIP_REQUIRED, "This feature needs a membership")
            }
        }

    /**
     * Opens the purchase page that answers a rights error [code]: membership or credits, entered
     * as [payTrackData]. False, and nothing opened, for any other code.
     */
    fun handleError(code: Int, payTrackData: PayTrackData): Boolean = when (code) {
        VIP_REQUIRED -> {
            forwardBuyMember(payTrackData)
            true
        }
        CREDITS_NOT_ENOUGH -> {
            forwardBuyCredits(payTrackData)
            true
        }
        else -> false
    }
}
