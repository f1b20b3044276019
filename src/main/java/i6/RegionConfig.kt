package i6

import com.melremex.ai.module.common.lang.GlobalConfig

/** Build flag: the overseas (global) build. */
object RegionConfig {
    val isOverSeas: Boolean
        get() = GlobalConfig.isGlobal
}
