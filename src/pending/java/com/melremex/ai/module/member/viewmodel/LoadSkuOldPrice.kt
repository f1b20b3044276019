/*
 * Picks the price source by BillingChannelFlags.skuVersionEnabled. The credit path gets the list
 * unchanged, and the Google path gets only SKUs that have an skuId.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.BillingChannelFlags
import com.melremex.ai.module.member.entity.SkuDetailsData

/**
 * 获取商品价格
 */
internal suspend fun PayModel.loadSkuOldPrice(skuList: List<SkuDetailsData>?) =
    if (!BillingChannelFlags.skuVersionEnabled) {
        /* 总价价格使用credit的情况， 走credit接口查询价格 */
        suspendGetPriceInfo(skuList)
    } else {
        /* 总价价格使用google的情况， 走google sdk接口查询价格 */
        val googleSkuList = skuList?.filter { sku ->
            !sku.skuId.isNullOrEmpty()
        }
        // A null skuList stays null here.
        suspendGetGooglePriceInfo(googleSkuList)
    }
