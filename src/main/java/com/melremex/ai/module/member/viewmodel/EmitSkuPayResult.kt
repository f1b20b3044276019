/*
 * Checks once whether a purchase changed the subscription by comparing the last status-3 entry
 * from the member API with the given currentSkuInfo. A change emits Success. Otherwise it waits
 * two seconds and throws, so a retrying caller can poll again.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.api.MemberApi
import com.melremex.ai.module.member.entity.PayResult
import com.melremex.ai.module.member.entity.VipBuyCurrentSkuInfo
import com.ws.thirds.pay.common.PaymentException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 新版支付结果查询
 */
internal suspend fun emitSkuPayResult(
    collector: FlowCollector<PayResult>,
    memberApi: MemberApi,
    currentSkuInfo: VipBuyCurrentSkuInfo?
) {
    val vipBuyInfo = memberApi.getVipBuyInfo()
    val subStatusCurrentSkuInfos = vipBuyInfo.currentSubList
    // 取最后一个状态为3的订阅
    val targetSkuInfo =
        subStatusCurrentSkuInfos?.lastOrNull { it.status == 3 }
    // The ?. comparisons treat null as a value: with no status-3 entry and a null currentSkuInfo,
    // every field matches and the check throws.
    if (currentSkuInfo?.currSku != targetSkuInfo?.currSku
        || currentSkuInfo?.featureCode != targetSkuInfo?.featureCode
        || currentSkuInfo?.expireTime != targetSkuInfo?.expireTime
        || currentSkuInfo?.periodType != targetSkuInfo?.periodType
        || currentSkuInfo?.periodVal != targetSkuInfo?.periodVal
    ) { //检测订阅信息是否有变化
        collector.emit(PayResult.Success)
        return
    } else {
        delay(2000)
        throw PaymentException.BenefitsNotReceivedException
    }
}
