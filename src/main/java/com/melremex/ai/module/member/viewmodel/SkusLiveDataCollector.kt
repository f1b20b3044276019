/*
 * Feeds SKU flow results into PayModel's LiveData, posting each emission as LoadSkuResult.Success.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.SkuDetailsData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 支持将 SKU 信息保存到 [PayModel._skusLiveData] 中
 */
internal class SkusLiveDataCollector(private val payModel: PayModel) :
    FlowCollector<List<SkuDetailsData>?> {
    override suspend fun emit(value: List<SkuDetailsData>?) {
        // A null emission becomes an empty list, and postValue permits emitting off the main
        // thread.
        payModel._skusLiveData.postValue(LoadSkuResult.Success(value ?: emptyList()))
    }
}
