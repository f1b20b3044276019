/*
 * True only for BenefitsNotReceivedException, the error the polling steps throw.
 */
package com.melremex.ai.module.member.viewmodel

import com.ws.thirds.pay.common.PaymentException

private fun isBenefitsNotReceivedError(e: Throwable): Boolean {
    return e is PaymentException.BenefitsNotReceivedException
}
