/*
 * Runs the old SKU loading steps in order: config, VIP config, upgrade mapping, product query,
 * then price. Each step is chained with flatMapConcat, so it waits for the previous one. Every
 * final list goes to a SkuResultCollector built from this model.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.upgrade.UpgradeProxy
import kotlinx.coroutines.flow.flatMapConcat

/**
 * 旧版数据加载流程
 */
internal suspend fun PayModel.loadSkuOldFlow(
    skuConfigKey: String,
    updateCache: Boolean,
    vipLevel: String?,
    proxy: UpgradeProxy
) {
    // An exception from any step ends the chain and is rethrown to the caller of this function.
    skuConfigFlow(skuConfigKey, updateCache, vipLevel)
        .flatMapConcat { skuConfig ->
            skuConfig.initUpgradeProxy()
            // initUpgradeProxy runs on each config before its VIP config flow is built.
            vipConfigFlow(skuConfig, proxy)
        }
        .flatMapConcat { vipList ->
            // 第3步：获取升级降级查询商品对应关系
            skuUpgradeQueryFlow(vipList)
        }
        .flatMapConcat { skuList ->
            // 第4步：查询商品信息
            loadSkuOldQuery(previewVipDiscount, skuList)
        }
        .flatMapConcat { skuList ->
            // 第5步：获取商品价格
            loadSkuOldPrice(skuList)
        }
        .collect { skuList ->
            // 第6步：回调数据
            SkuResultCollector(previewVipDiscount, this).emit(skuList)
        }
}
