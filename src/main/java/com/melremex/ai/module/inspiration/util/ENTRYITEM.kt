package com.melremex.ai.module.inspiration.util

/** How a work came into view: opened in the detail, or scrolled to by pulling down or up. */
enum class ENTRYITEM(val value: String) {
    DETAIL("detail"), PULLDOWN("pull_down"), PULLUP("pull_up")
}
