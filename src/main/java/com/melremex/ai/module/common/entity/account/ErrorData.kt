package com.melremex.ai.module.common.entity.account

/** A failed request as screens show it: the server's error code and its message. */
data class ErrorData(val code: Int, val message: String)
