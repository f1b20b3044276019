package region

import com.melremex.ai.module.common.lang.GlobalConfig

/** Region flags of the build. */
object RegionFlags {
    /** The overseas (global) build; read on every call. */
    val isOverseas: Boolean
        get() = GlobalConfig.isGlobal
}
