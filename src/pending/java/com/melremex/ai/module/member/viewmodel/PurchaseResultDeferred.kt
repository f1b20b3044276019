/*
 * Delegates to queryPurchaseResults, yielding its purchase result list or null.
 */
package com.melremex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.IPayment

private suspend fun PayModel.purchaseResultDeferred(): List<IPayment.PurchaseResult>? =
    queryPurchaseResults()
