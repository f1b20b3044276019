package com.melremex.ai.module.member.entity

/** The end of a paid purchase: the benefits arrived, or could not be seen in time. */
sealed class PayResult {
    object Success : PayResult()
    object QueryFail : PayResult()
}
