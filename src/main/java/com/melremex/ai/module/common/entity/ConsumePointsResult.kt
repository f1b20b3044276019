package com.melremex.ai.module.common.entity

/** Credits a creation will cost. */
data class ConsumePointsResult(
    val cost: Int = 0,
    val pointsCode: String? = null,
)
