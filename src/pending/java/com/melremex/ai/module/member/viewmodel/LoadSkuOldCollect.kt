/*
 * Chains the old SKU load: loadSkuOldSource, then the VIP step, then the benefit step, each
 * applied in order with flatMapConcat. It then collects with a collector built from
 * previewVipDiscount and payModel.
 */
package com.melremex.ai.module.member.viewmodel

import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

private suspend fun loadSkuOldCollect(
    payModel: PayModel,
    skuConfigKey: String,
    vipLevel: String,
    previewVipDiscount: String
) {
    flow { loadSkuOldSource(skuConfigKey, vipLevel) }
        .flatMapConcat(loadSkuOldVip(payModel, previewVipDiscount))
        .flatMapConcat(loadSkuOldBenefit(payModel))
        .collect(loadSkuOldCollector(previewVipDiscount, payModel))
}
