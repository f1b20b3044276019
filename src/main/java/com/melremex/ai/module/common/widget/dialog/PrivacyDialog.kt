/*
 * Builds the consent prompt as a standard AlertDialog. `create` binds it to an activity, the
 * setters store the two callbacks, and each `show` call builds and displays a new dialog. The
 * button handlers read the callbacks only when tapped, so a listener set after `show` still
 * applies.
 */
package com.melremex.ai.module.common.widget.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.res.R

/**
 * Asks for consent to the privacy policy and the user agreement. Agreeing is stored
 * (MMKVManger.setPrivacyAgree) before the agree listener runs.
 */
class PrivacyDialog private constructor(private val activity: Activity) {

    /**
     * Both callbacks default to doing nothing, so a button with no listener only closes the
     * dialog.
     */
    private var onAgree: () -> Unit = {}
    private var onNotAgree: () -> Unit = {}

    fun setOnAgreeClick(listener: () -> Unit) {
        onAgree = listener
    }

    fun setOnNotAgreeClick(listener: () -> Unit) {
        onNotAgree = listener
    }

    fun show() {
        // With cancelling turned off, back and outside taps leave the prompt open, so only a
        // button closes it.
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_user_agreement_title)
            .setMessage(R.string.privacy_user_agreement_text)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                MMKVManger.setPrivacyAgree(true)
                onAgree()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onNotAgree() }
            .show()
    }

    companion object {
        fun create(activity: Activity) = PrivacyDialog(activity)
    }
}
