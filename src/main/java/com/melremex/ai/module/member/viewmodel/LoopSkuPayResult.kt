/*
 * Runs the subscription check with retries and forwards its results to collector.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.member.api.MemberApi
import com.melremex.ai.module.member.entity.PayResult
import com.melremex.ai.module.member.entity.VipBuyCurrentSkuInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

internal suspend fun loopSkuPayResult(
    collector: FlowCollector<PayResult>,
    currentSkuInfo: VipBuyCurrentSkuInfo?
) {
    val memberApi = RetrofitClient.create(MemberApi::class.java)
    // retry(3) allows four attempts in all, and each unchanged attempt pauses two seconds. Only
    // BenefitsNotReceivedException is retried, and whatever error still escapes becomes a
    // QueryFail emission.
    val flow = flow<PayResult> {
        emitSkuPayResult(this, memberApi, currentSkuInfo)
    }.retry(3) { e ->
        isRetryBenefitsError(e)
    }.catch { e ->
        emitQueryFail(this, e)
    }
    // emitAll collects the inner flow here, so this call suspends until the checks finish.
    collector.emitAll(flow)
}
