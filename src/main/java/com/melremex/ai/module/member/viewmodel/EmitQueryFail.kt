/*
 * Turns any query error into a single QueryFail result on the given collector.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.entity.PayResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询结果失败
 */
internal suspend fun emitQueryFail(collector: FlowCollector<PayResult>, e: Throwable) {
    collector.emit(PayResult.QueryFail)
}
