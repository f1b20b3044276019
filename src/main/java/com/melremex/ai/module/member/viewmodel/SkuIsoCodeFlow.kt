/*
 * Gives a flow for the SKU info that completes without emitting.
 */
package com.melremex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.IPayment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal suspend fun PayModel.skuIsoCodeFlow(info: IPayment.SkuInfo): Flow<String> = flow {
}
