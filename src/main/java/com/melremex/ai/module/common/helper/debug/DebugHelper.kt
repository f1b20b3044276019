package com.melremex.ai.module.common.helper.debug

/** Build environment checks. */
object DebugHelper {
    /** Whether the app talks to the test environment; this build always uses production. */
    fun isDebugEnv(): Boolean = false
}
