/*
 * Picks the price source by billing flag: Google billing calls getGooglePriceInfo without the
 * cache flag, and otherwise getPriceInfo is called.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.BillingChannelFlags
import com.melremex.ai.module.member.entity.SkuDetailsData

private suspend fun PayModel.priceInfoDeferred(
    details: List<SkuDetailsData>,
    refreshCache: Boolean
) = if (!BillingChannelFlags.useGoogle) {
    getPriceInfo(details, refreshCache)
} else {
    getGooglePriceInfo(details)
}
