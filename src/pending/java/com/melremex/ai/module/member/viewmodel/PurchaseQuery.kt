package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.entity.SkuDetailsData

/**
 * 查询用户是否已经购买过某些商品
 *
 * @param containers 待查询的商品数据列表
 */
internal suspend fun PayModel.queryPurchaseFlow(containers: List<SkuDetailsData>?) =
    queryPurchase(containers)
