/*
 * Emits one fixed ISO code to the collector, whatever throwable is passed.
 */
package com.melremex.ai.module.member.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// 出错时回退为 USA
internal suspend fun FlowCollector<String>.emitDefaultIsoCode(e: Throwable) {
    emit("USA")
}
