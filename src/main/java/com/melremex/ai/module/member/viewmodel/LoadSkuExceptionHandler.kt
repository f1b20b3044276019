/*
 * Builds a completion handler that drops a null or cancellation throwable, then prints any other
 * error and posts it as a failure to one of two SKU live data.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.member.entity.LoadSkuResult

import java.util.concurrent.CancellationException

private fun PayModel.loadSkuExceptionHandler(
    showingDiscount: Boolean,
    previewVipDiscount: String?
): (Throwable?) -> Unit = {
    var error: Throwable? = it

    if (error is CancellationException?) {
        error = null;

        // 取消的不管
    }

    error?.let { exception ->
        exception.printStackTrace()
        // The discount live data gets the failure only when no discount is shown and a preview
        // discount is set.
        if (!showingDiscount &&
            !previewVipDiscount.isNullOrEmpty()
        ) {
            _discountSkusLiveData.postValue(LoadSkuResult.Failure(exception))
        } else {
            _skusLiveData.postValue(LoadSkuResult.Failure(exception))
        }
    }
}
