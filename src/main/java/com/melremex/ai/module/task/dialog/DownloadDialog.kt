package com.melremex.ai.module.task.dialog

import androidx.fragment.app.FragmentManager
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.task.databinding.DialogDownloadtipBinding

/**
 * Asks how to download a result: as it is, or without the watermark (which needs membership; the
 * view model checks it). The choice reaches the caller as `needVip`.
 */
class DownloadDialog : BaseBottomSheetDialog() {

    private val binding: DialogDownloadtipBinding by
        ViewBindingProvider(DialogDownloadtipBinding::class.java).also { setViewProvider(it) }

    private var onChoose: (Boolean) -> Unit = {}

    override fun onInitialize() {
        binding.ivClose.onLightClickListener { dismiss() }
        binding.llNormaldownload.onLightClickListener {
            dismiss()
            onChoose(false)
        }
        binding.llDownloadprint.onLightClickListener {
            dismiss()
            onChoose(true)
        }
    }

    companion object {
        fun show(fm: FragmentManager, onChoose: (needVip: Boolean) -> Unit) {
            DownloadDialog().apply { this.onChoose = onChoose }.show(fm, "DownloadDialog")
        }
    }
}
