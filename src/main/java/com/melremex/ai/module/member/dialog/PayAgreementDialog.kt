/*
 * A confirm dialog that holds payment until the paid service agreement is accepted; the host must
 * set the agree action before showing it.
 */
package com.melremex.ai.module.member.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melremex.ai.module.member.R

/** Asks to accept the paid service agreement before paying; agreeing calls the agree action. */
class PayAgreementDialog : DialogFragment() {
    /**
     * Kept only in memory, so if the system recreates the dialog, this action is gone and agreeing
     * does nothing.
     */
    private var onAgree: (() -> Unit)? = null

    fun setOnAgreeClick(action: () -> Unit) {
        onAgree = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pay_protocol)
            .setMessage(R.string.accept_paid_service_agreement)
            .setPositiveButton(R.string.member_agree_and_pay) { _, _ -> onAgree?.invoke() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
