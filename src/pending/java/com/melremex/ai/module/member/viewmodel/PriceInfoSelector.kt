/*
 * Picks the price lookup by billing channel. It uses suspendGetGooglePriceInfo only when
 * BillingChannelFlags.useGoogleBilling is true, otherwise suspendGetPriceInfo, and passes the list
 * unchanged.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.BillingChannelFlags
import com.melremex.ai.module.member.entity.SkuDetailsData
import kotlinx.coroutines.flow.Flow

/**
 * 按支付通道获取商品价格
 *
 * @param containers 待更新价格的商品数据列表
 */
internal suspend fun PayModel.priceInfoFlow(containers: List<SkuDetailsData>?): Flow<List<SkuDetailsData>?> {
    if (!BillingChannelFlags.useGoogleBilling)
        return suspendGetPriceInfo(containers)
    else
        return suspendGetGooglePriceInfo(containers)
}
