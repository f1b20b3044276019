package com.melremex.ai.module.member

/**
 * The billing channel of this build: the app pays through its own channels (Alipay, WeChat Pay)
 * with SKUs from the `skuV3` config, not through Google Play.
 */
object BillingChannelFlags {
    const val isGooglePlay = false
    const val isEnable = isGooglePlay
    const val useGoogle = isGooglePlay
    const val useGoogleBilling = isGooglePlay
    const val isV5 = false
    const val useSkuV5 = isV5
    const val skuVersionEnabled = false
}
