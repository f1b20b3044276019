/*
 * Matches only BenefitsNotReceivedException; every other Throwable yields false.
 */
package com.melremex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.PaymentException

private fun isQueryBenefitsError(e: Throwable): Boolean {
    return e is PaymentException.BenefitsNotReceivedException
}
