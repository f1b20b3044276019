/*
 * Lets an UpgradeProxy supply a flow that merges VIP info into the SKU list. A null proxy, or a
 * null result from combineVipInfo, falls back to a single-value flow of the unchanged list.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.upgrade.UpgradeProxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * 合并 VIP 信息
 */
internal suspend fun combineVipInfoOrPass(
    upgradeProxy: UpgradeProxy?,
    currentVipLevel: String,
    skuList: List<SkuDetailsData>?
): Flow<List<SkuDetailsData>?> {
    upgradeProxy?.let { proxy ->
        val result = proxy.combineVipInfo(currentVipLevel, skuList)
        result?.let { return it }
    }
    return flowOf(skuList)
}
