package com.melremex.ai.module.common.widget.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.res.R

/** Asks for consent to the privacy policy and the user agreement; agreeing is stored. */
object PrivacyDialog {

    fun create(activity: Activity): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.privacy_user_agreement_title)
        .setMessage(R.string.privacy_user_agreement_text)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ -> MMKVManger.setPrivacyAgree(true) }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}
