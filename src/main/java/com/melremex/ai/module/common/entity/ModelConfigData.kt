package com.melremex.ai.module.common.entity

/**
 * A creator's entry of the "tm_model_ver" config: whether its mode choice is shown, and the
 * modes ([data]) to choose from.
 */
data class ModelConfigData(val isShow: Boolean = false, val data: List<Mode>? = null) {
    data class Mode(
        val icon: String? = null,
        val name: I18nData? = null,
        val desc: I18nData? = null,
        val version: String? = null,
        val isVip: Boolean = false,
    )
}
