/*
 * Builds the alert that ends a purchase, choosing its text and buttons once, at construction, by
 * whether a payment exception was given. The dialog can't be cancelled, so the user leaves only
 * through a button, and each button calls one of the caller's callbacks.
 */
package com.melremex.ai.module.member.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.melremex.ai.module.member.R
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException

/**
 * The end of a purchase: paid ([exception] null; OK calls [onFinish]) or not (Retry calls
 * [onRetry], Cancel [onCancel]).
 */
class PayResultDialog(
    context: Context,
    val payTrackData: PayTrackData?,
    private val exception: PaymentException?,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFinish: () -> Unit,
) {
    private val dialog: AlertDialog = AlertDialog.Builder(context).apply {
        setCancelable(false)
        if (exception == null) {
            setMessage(R.string.member_pay_success)
            setPositiveButton(R.string.got_it) { _, _ -> onFinish() }
        } else {
            setTitle(R.string.member_pay_failed)
            setMessage(
                when (exception) {
                    PaymentException.UserCancelException -> R.string.member_pay_cancelled
                    PaymentException.BenefitsNotReceivedException -> R.string.member_pay_benefits_pending
                    else -> R.string.googleplay_connect_fail
                }
            )
            setPositiveButton(R.string.retry) { _, _ -> onRetry() }
            setNegativeButton(R.string.cancel) { _, _ -> onCancel() }
        }
    }.create()

    fun show() = dialog.show()
}
