package com.melremex.ai.module.common.entity.account

/** Credits and the current membership feature with its expiry time. */
data class UserVipInfo(
    val totalCredits: Int = 0,
    val featureCode: String? = null,
    val expire: Long = 0,
)
