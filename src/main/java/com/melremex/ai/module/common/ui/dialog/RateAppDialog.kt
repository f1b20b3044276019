package com.melremex.ai.module.common.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.res.R
import com.ws.libs.utils.AppUtils

/**
 * Asks the user to rate the app in the store after a download or a share. It asks once per app
 * version: the version it was shown for is kept, whichever button was chosen.
 */
class RateAppDialog(private val context: Context) {

    fun show() {
        val version = AppUtils.getAppVersion(context).orEmpty()
        if (MMKVManger.getRateLog() == version) return
        MMKVManger.setRateLog(version)
        AlertDialog.Builder(context)
            .setTitle(R.string.satisfaction_feedback)
            .setPositiveButton(R.string.go_to_review) { _, _ ->
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
            .setNegativeButton(R.string.say_next_time, null)
            .show()
    }
}
