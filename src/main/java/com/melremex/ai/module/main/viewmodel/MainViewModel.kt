package com.melremex.ai.module.main.viewmodel

import androidx.lifecycle.ViewModel
import com.melremex.ai.module.common.entity.main.MainTabEnum

/** State of the main screen, shared with the dialogs it opens. */
class MainViewModel : ViewModel() {

    /** The tab on screen. */
    var currentSelectedTab = MainTabEnum.TAB_HOME

    /** The page the user is on, reported as where a creation was started from. */
    val currentPageName: String
        get() = when (currentSelectedTab) {
            MainTabEnum.TAB_HOME -> "home"
            MainTabEnum.TAB_INSPIRATION -> "inspiration"
            MainTabEnum.TAB_TASK -> "task"
            MainTabEnum.TAB_MINE -> "mine"
        }
}
