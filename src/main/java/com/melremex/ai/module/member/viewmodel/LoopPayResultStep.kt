/*
 * Polls once whether a payment has reached the account. It reloads the user's VIP info and
 * compares credits, feature code and expiry against currentUserVipInfo. Any difference emits
 * Success. Otherwise it waits two seconds and throws BenefitsNotReceivedException for a retrying
 * caller.
 */
package com.melremex.ai.module.member.viewmodel

import android.util.Log
import com.melremex.ai.module.common.entity.account.UserVipInfo
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.member.entity.PayResult
import com.ws.thirds.pay.common.PaymentException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检测当前支付结果
 */
internal suspend fun loopPayResultStep(
    collector: FlowCollector<PayResult>,
    currentUserVipInfo: UserVipInfo?
) {
    val userVipInfo: UserVipInfo? = account.getUserVipInfo(true).vipInfo
    //检测核心信息是否有变化
    Log.e(
        "PayModel",
        "loopPayResult:  ${currentUserVipInfo?.totalCredits} -> ${userVipInfo?.totalCredits}"
    )
    // Null on both sides counts as unchanged, so a missing snapshot and missing fresh info lead to
    // the throw.
    if (currentUserVipInfo?.totalCredits != userVipInfo?.totalCredits
        || currentUserVipInfo?.featureCode != userVipInfo?.featureCode
        || currentUserVipInfo?.expire != userVipInfo?.expire
    ) {
        collector.emit(PayResult.Success)
        return
    } else {
        delay(2000)
        throw PaymentException.BenefitsNotReceivedException
    }
}
