package buildflags

import com.melremex.ai.module.common.lang.GlobalConfig

/** Build flag: the overseas (global) build. */
object BuildFlags {
    val overseas: Boolean
        get() = GlobalConfig.isGlobal
}
