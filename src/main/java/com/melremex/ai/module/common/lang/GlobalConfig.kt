package com.melremex.ai.module.common.lang

/** Build region: false for the domestic (Chinese) build, true for the global one. */
object GlobalConfig {
    val isGlobal: Boolean = false
}
