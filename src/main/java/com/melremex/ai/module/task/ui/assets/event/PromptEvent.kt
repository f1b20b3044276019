package com.melremex.ai.module.task.ui.assets.event

/** The saved prompts changed: lists reload ([isRefreshList]) and may go back to the top. */
data class PromptEvent(val isRefreshList: Boolean, val isNeedScrollToTop: Boolean = false)

/** A saved prompt was picked to use. */
data class PromptUseEvent(val prompt: String)
