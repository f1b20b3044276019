/*
 * Suspends while handing the SKU key, module, wsid, valid time and language unchanged to
 * loadConfig.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.common.helper.config.loadConfig

internal suspend fun loadSkuConfig(
    key: String,
    moduleName: String,
    wsid: Long?,
    validTime: Long?,
    lang: String
) {
    loadConfig(
        key,
        moduleName,
        wsid,
        validTime,
        lang
    )
}
