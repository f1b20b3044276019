package com.ws.thirds.pay.common

/**
 * What one payment is for, sent as JSON to the payment channel and handed back in its callbacks:
 * the product [type] id and store [skuId], the subscription [offerToken], the account and profile
 * ids tied to the purchase, the [skuType], the store ids of the other subscriptions ([subSkus]) and
 * of the one being upgraded from ([upgradeOldSkus]), the attribution [adjustToken] and the tracking
 * data.
 */
data class PayData(
    val type: Int,
    val skuId: String,
    val offerToken: String?,
    val accountId: String?,
    val profileId: String?,
    val skuType: Int,
    val subSkus: Set<String>?,
    val upgradeOldSkus: Array<String>,
    val adjustToken: String?,
    val payTrackData: PayTrackData?
)
