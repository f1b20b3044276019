/*
 * Builds a collector that takes a target area for each emitted value, cuts multi-price SKUs down
 * to one price, and posts the SKUs for that area as a success.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.SkuDetailsData

import kotlinx.coroutines.flow.FlowCollector

private fun PayModel.loadSkuCollector(details: List<SkuDetailsData>): FlowCollector<String> =
    FlowCollector { payModelTargetArea ->

    try {
        // True if any SKU lists the area, and then trimming applies to every SKU, matching or not.
        val inTargetArea = details.any { skuDetailsData ->
            !skuDetailsData.targetArea.isNullOrEmpty() &&
                    skuDetailsData.targetArea!!.contains(payModelTargetArea)
        }

        details.forEach { skuDetailsData ->
            skuDetailsData.productsDetails?.takeIf {
                // Prices of 1000000 and 2000000 micros keep only the 2000000 one, and a null price
                // counts as 0.
                it.size > 1 && inTargetArea
            }?.let { priceInfoList ->
                // 只留价格最高的
                skuDetailsData.productsDetails =
                    listOf(priceInfoList.maxBy { it.priceMicros ?: 0L })
            }
        }
    } finally {
        // 发布成功；过滤给定targetArea的结果
        _skusLiveData.postValue(LoadSkuResult.Success(
            details.filter {
                // This runs in finally, so a result is posted even if trimming throws; a SKU
                // without a target area passes for any area.
                it.targetArea.isNullOrEmpty()
                        || it.targetArea!!.contains(payModelTargetArea)
            }.filter {
                it.productsDetails != null
            }
        ))
    }
}
