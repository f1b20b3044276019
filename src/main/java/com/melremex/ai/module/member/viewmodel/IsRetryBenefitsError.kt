/*
 * Retry predicate for loopSkuPayResult: only BenefitsNotReceivedException triggers another
 * attempt.
 */
package com.melremex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.PaymentException

internal fun isRetryBenefitsError(e: Throwable): Boolean {
    return e is PaymentException.BenefitsNotReceivedException
}
