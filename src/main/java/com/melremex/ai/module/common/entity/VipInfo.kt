package com.melremex.ai.module.common.entity

/** Membership shown on the profile: level, credits and renewal. */
data class VipInfo(
    val vipType: VipType = VipType.FREE,
    val totalCredits: Int = 0,
    val isAutoRenewal: Boolean = false,
    val renewTime: Long = 0,
    val expiredTime: Long = 0,
)
