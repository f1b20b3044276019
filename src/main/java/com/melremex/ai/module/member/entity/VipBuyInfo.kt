package com.melremex.ai.module.member.entity

/** The account's subscriptions, as the member service keeps them. */
data class VipBuyInfo(val currentSubList: List<VipBuyCurrentSkuInfo>? = null)

/** One subscription; [status] 3 is active. */
data class VipBuyCurrentSkuInfo(
    val status: Int = 0,
    val currSku: Int? = null,
    val featureCode: String? = null,
    val expireTime: Long? = null,
    val periodType: Int? = null,
    val periodVal: Int? = null,
)
