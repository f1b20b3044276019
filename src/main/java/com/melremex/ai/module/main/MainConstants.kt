package com.melremex.ai.module.main

/** Build switches of the main screen. */
object MainConstants {
    /** On: restore unfinished orders and the consent (CMP) check; off: the RedBook attribution reports. */
    const val enabled = false
}
