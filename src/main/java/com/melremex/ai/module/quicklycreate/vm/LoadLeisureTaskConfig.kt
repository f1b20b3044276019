/*
 * Suspends while passing every argument unchanged to loadConfig, including nullable wsid and
 * validTime, and returns nothing.
 */
package com.melremex.ai.module.quicklycreate.vm

import com.melremex.ai.module.common.helper.config.loadConfig

suspend fun loadLeisureTaskConfig(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String
) {
    loadConfig(key, moduleName, wsid, validTime, lang)
}
