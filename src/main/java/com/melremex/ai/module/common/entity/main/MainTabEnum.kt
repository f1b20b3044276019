package com.melremex.ai.module.common.entity.main

/** The main screen's bottom tabs (the "+" menu is no tab). */
enum class MainTabEnum {
    TAB_HOME,
    TAB_INSPIRATION,
    TAB_TASK,
    TAB_MINE,
}
