package com.melremex.ai.module.common.entity.account

/** Whether an account exists for a phone number: 1 yes, 0 no. */
data class UserExistsData(val exists: Int = 0)
