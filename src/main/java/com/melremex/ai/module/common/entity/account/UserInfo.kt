package com.melremex.ai.module.common.entity.account

import com.melremex.ai.module.common.entity.VipType

/** Membership of the signed-in account. */
data class UserInfo(
    val vipType: VipType? = VipType.FREE,
    val vipInfo: UserVipInfo? = null,
) {
    /** Any level above free counts as VIP. */
    val isVip: Boolean
        get() = vipType != null && vipType != VipType.FREE
}
