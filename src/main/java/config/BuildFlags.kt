package config

import com.melremex.ai.module.common.lang.GlobalConfig

/** Build-time flags of the app. */
object BuildFlags {
    /** The premium build, where a video takes 20 credits and an image 2; not this one. */
    const val isPremium = false

    /** The overseas (global) build. */
    val isOverseas: Boolean
        get() = GlobalConfig.isGlobal
}
