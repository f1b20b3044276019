package com.melremex.ai.module.member.entity

/** What buying a SKU does for the account, which sets the pay button. */
enum class SubscriptionActionState {
    DISABLED, HIGHEST_DISABLED, BUY_NOW, APPEND_BUY, RENEW_NOW, SUPER_UPGRADE, UPGRADE, SUBSCRIBE_NOW
}
