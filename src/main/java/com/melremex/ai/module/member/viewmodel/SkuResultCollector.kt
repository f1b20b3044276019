/*
 * Forwards each SKU detail list to one of two PayModel live data holders as a success result. The
 * holder depends on whether a preview VIP discount was given.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.SkuDetailsData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 发送数据给view层
 */
internal class SkuResultCollector(private val previewVipDiscount: String?, private val model: PayModel) : FlowCollector<List<SkuDetailsData>?> {
    override suspend fun emit(value: List<SkuDetailsData>?) {
        if (previewVipDiscount.isNullOrEmpty()) {
            // A null list becomes empty, and postValue lets this run off the main thread.
            model._skusLiveData.postValue(LoadSkuResult.Success(value.orEmpty()))
        } else {
            model._discountSkusLiveData.postValue(LoadSkuResult.Success(value.orEmpty()))
        }
    }
}
