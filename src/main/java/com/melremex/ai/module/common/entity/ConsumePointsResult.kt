package com.melremex.ai.module.common.entity

/** Credits a creation will cost. */
data class ConsumePointsResult(
    val cost: Int = 0,
    /** 1: free for a limited time, 2: a limited-time offer. */
    val label: Int? = null,
)
