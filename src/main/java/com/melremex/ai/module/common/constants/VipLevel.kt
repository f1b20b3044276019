/*
 * Defines the three VIP level strings and two comparisons that rank them basic < advance <
 * premium.
 */
package com.melremex.ai.module.common.constants

/**
 * SOURCE retention drops the annotation at compile time, so it places no check on string values at
 * runtime.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class VipLevel {
    companion object {
        const val BASIC = "basic"
        const val ADVANCE = "advance"
        const val PREMIUM = "premium"
    }
}

fun @VipLevel String.isHigherThan(other: @VipLevel String): Boolean {
    val levelMap = mapOf(
        VipLevel.BASIC to 0,
        VipLevel.ADVANCE to 1,
        VipLevel.PREMIUM to 2
    )
    // Matching is exact and case-sensitive, and any other string ranks -1, below basic. For
    // example, "gold".isHigherThan("basic") is false and "basic".isHigherThan("gold") is true.
    val myLevel = levelMap[this] ?: -1
    val otherLevel = levelMap[other] ?: -1
    return myLevel > otherLevel
}

fun @VipLevel String.isLowerThan(other: @VipLevel String): Boolean {
    val levelMap = mapOf(
        VipLevel.BASIC to 0,
        VipLevel.ADVANCE to 1,
        VipLevel.PREMIUM to 2
    )
    // Two unknown strings both rank -1, so both comparisons return false for them.
    val myLevel = levelMap[this] ?: -1
    val otherLevel = levelMap[other] ?: -1
    return myLevel < otherLevel
}
