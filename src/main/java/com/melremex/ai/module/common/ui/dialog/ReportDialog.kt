package com.melremex.ai.module.common.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.melremex.ai.module.common.entity.ReportBody
import com.melremex.ai.module.common.entity.ReportConfig
import com.melremex.ai.module.res.R

/**
 * Lets the user pick the reasons of a report from the server's [ReportConfig] and hands the
 * chosen reasons on as a [ReportBody]. Submitting with no reason chosen does nothing.
 */
class ReportDialog : DialogFragment() {

    private var config: ReportConfig? = null
    private var onReport: (ReportBody) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, it has neither the reasons nor the callback, so it closes; its screen
        // opens the report again from the config it keeps.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reasons = config?.reasonList.orEmpty()
        val checked = BooleanArray(reasons.size)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.report_content)
            .setMultiChoiceItems(reasons.map { it.value }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(R.string.submit) { _, _ ->
                val chosen = reasons.filterIndexed { index, _ -> checked[index] }
                if (chosen.isNotEmpty()) {
                    onReport(
                        ReportBody(
                            crc_id = chosen.joinToString(",") { it.key },
                            reason_key_list = chosen.map { it.key },
                            reason_val_list = chosen.map { it.value }
                        )
                    )
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun show(fm: FragmentManager, config: ReportConfig, onReport: (ReportBody) -> Unit) {
            ReportDialog().apply {
                this.config = config
                this.onReport = onReport
            }.show(fm, "ReportDialog")
        }
    }
}
