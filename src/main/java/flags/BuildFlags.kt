package flags

import com.melremex.ai.module.common.lang.GlobalConfig

/** Build-time flags of the app. */
object BuildFlags {
    /** A release build (country-based rules apply only in release builds). */
    const val RELEASE = true

    /** The overseas (global) build. */
    val overSeas: Boolean
        get() = GlobalConfig.isGlobal

    /** The global build (analytics then report language and install attribution). */
    val isGlobalBuild: Boolean
        get() = GlobalConfig.isGlobal
}
