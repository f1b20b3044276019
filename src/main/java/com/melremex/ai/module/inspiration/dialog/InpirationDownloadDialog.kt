/*
 * A bottom sheet that asks how to download a work. show() stores the caller's callback, and each
 * choice reports a flag and then closes the sheet.
 */
package com.melremex.ai.module.inspiration.dialog

import androidx.fragment.app.FragmentManager

import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.home.databinding.DialogInspirationDownloadtipBinding

class InpirationDownloadDialog : BaseBottomSheetDialog() {
    private val _binding = ViewBindingProvider(DialogInspirationDownloadtipBinding::class.java)
    private val binding: DialogInspirationDownloadtipBinding  by _binding
    /**
     * Held in a field, not in arguments, so after the system recreates the fragment this is the
     * no-op default and a choice does nothing.
     */
    var onDownload:(isForce:Boolean)-> Unit = {}

    companion object {
        fun show(childFragmentManager: FragmentManager, onDownload:(isForce:Boolean)-> Unit) {
            val d = InpirationDownloadDialog()
            d.onDownload = onDownload

            d.show(childFragmentManager, "DownloadDialog")
        }
    }
    init {
        setViewProvider(_binding)
    }
    override fun onInitialize() {
       binding.apply {
           // Closing reports nothing to the caller.
           ivClose.onLightClickListener {
               dismiss()
           }
           llDownloadprint.onLightClickListener {
               // The flag is reported before dismiss: true for the llDownloadprint option and
               // false for the normal download.
               onDownload.invoke(true)
               dismiss()
           }
           tvNormaldownload.onLightClickListener {
               onDownload.invoke(false)
               dismiss()
           }
       }
    }
}
