/*
 * Converts each SkuData into a SkuDetailsData and wraps the whole list in a single-value flow. The
 * i18n fields are resolved with getText, the discount strategy is converted into a nested
 * SkuDetailsData, and the action state is chosen from skuType. A null input list yields a flow
 * that emits null.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.common.entity.SkuData
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.entity.SubscriptionActionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * 将 SkuData 转换为 SkuDetailsData
 *
 * @param skuList 待处理的会员数据列表
 */
internal suspend fun mapSkusToDetails(skuList: List<SkuData>?): Flow<List<SkuDetailsData>?> {
    return flowOf(skuList?.map { data ->
        val discountStrategy = data.discountStrategy?.let {
            // The nested copy carries only the id, credits, type, level and period fields. Its
            // texts and action state keep the SkuDetailsData defaults, and a null strategy stays
            // null.
            SkuDetailsData(
                id = it.id,
                skuId = it.skuId,
                credits = it.credits,
                giveCredits = it.giveCredits,
                skuType = it.skuType,
                adjustId = it.adjustId,
                vipLevel = it.vipLevel,
                periodType = it.periodType,
                period = it.period
            )
        }
        // skuType 2 maps to BUY_NOW; any other value, such as 1, maps to SUBSCRIBE_NOW.
        val actions =
            if (data.skuType == 2) SubscriptionActionState.BUY_NOW else SubscriptionActionState.SUBSCRIBE_NOW
        SkuDetailsData(
            id = data.id,
            skuId = data.skuId,
            title = data.titleI18n.getText(),
            description = data.descI18n.getText(),
            discountText = data.discountI18n.getText(),
            discountPlans = data.discountPlans,
            discountStrategy = discountStrategy,
            giveCredits = data.giveCredits,
            credits = data.credits,
            skuType = data.skuType,
            benefitList = data.benefitList,
            adjustId = data.adjustId,
            vipLevel = data.vipLevel,
            featureCode = data.featureCode,
            periodType = data.periodType,
            period = data.period,
            subscriptionActionState = actions,
            targetArea = data.targetArea
        )
    })
}
