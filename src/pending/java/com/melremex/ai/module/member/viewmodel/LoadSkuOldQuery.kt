/*
 * Queries product info through the credit or the SKU path, as chosen by
 * BillingChannelFlags.skuVersionEnabled.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.common.entity.SkuData
import com.melremex.ai.module.member.BillingChannelFlags

/**
 * 查询商品信息
 */
internal suspend fun PayModel.loadSkuOldQuery(previewVipDiscount: String?, skuList: List<SkuData>?) =
    if (!BillingChannelFlags.skuVersionEnabled) {
        // Only the credit path receives previewVipDiscount.
        suspendQueryCredits(skuList, previewVipDiscount)
    } else {
        suspendQuerySku(skuList)
    }
