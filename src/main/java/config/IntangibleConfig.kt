package config

import com.melremex.ai.module.common.lang.GlobalConfig

/** Build flag of the invite and campaign pages: true in the overseas (global) build. */
object IntangibleConfig {
    val INSTANCE_TYPE: Boolean
        get() = GlobalConfig.isGlobal
}
