package com.melremex.ai.module.common.helper.debug

/** Build environment checks. */
object DebugHelper {
    /** Whether the designer's test texts are shown; only in QA builds, so never here. */
    fun isDesignerMode(): Boolean = false

    /** Whether the app talks to the test environment; this build always uses production. */
    fun isDebugEnv(): Boolean = false

    /** Whether this is the official release build (release keys, no test entries). */
    fun isReleaseOfficial(): Boolean = true

    /** Whether this is a QA build (extra logging); never in the release build. */
    fun isQABuild(): Boolean = false
}
