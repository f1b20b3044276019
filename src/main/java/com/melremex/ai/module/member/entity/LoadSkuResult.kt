package com.melremex.ai.module.member.entity

/** The SKUs of a purchase page, or why they could not be loaded. */
sealed class LoadSkuResult {
    data class Success(val skus: List<SkuDetailsData>) : LoadSkuResult()
    data class Failure(val throwable: Throwable) : LoadSkuResult()
}
