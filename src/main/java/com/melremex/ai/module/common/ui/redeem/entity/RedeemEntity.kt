package com.melremex.ai.module.common.ui.redeem.entity

import java.io.Serializable

/**
 * The server's answer to the daily login-points request. [reward_num] is the daily amount,
 * [first_reward_num] the sign-up amount, [redeem_num] what this request granted (0 when today's
 * points were already given) and [is_first] whether it was the account's first grant (sign-up).
 */
data class RedeemEntity(
    val reward_num: Int? = null,
    val first_reward_num: Int? = null,
    val redeem_num: Int = 0,
    val is_first: Boolean = false,
) : Serializable
