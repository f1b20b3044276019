/*
 * A bottom sheet that lists upscale options in a grid, each labelled with its resolution title and
 * credit price. The companion show sets the list and the callback before the sheet is shown, and
 * onInitialize builds the adapter from that list, so the list must be set before the sheet
 * initializes.
 */
package com.melremex.ai.module.task.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.task.databinding.DialogUpscaleBinding
import com.melremex.ai.module.task.entity.UpscaleRatio

/**
 * Offers the resolutions a video result can be upscaled to, each with its price in credits; the
 * first is chosen at the start, and confirming hands the chosen one to the caller.
 */
class UpscaleDialog : BaseBottomSheetDialog() {

    /**
     * The provider is registered with the base dialog as the field is created, and the binding is
     * read through that same provider.
     */
    private val binding: DialogUpscaleBinding by
        ViewBindingProvider(DialogUpscaleBinding::class.java).also { setViewProvider(it) }

    /**
     * Both fields are set only by show. The defaults leave a sheet created any other way with an
     * empty grid and a callback that does nothing.
     */
    private var ratios: List<UpscaleRatio> = emptyList()
    private var onConfirm: (UpscaleRatio) -> Unit = {}

    override fun onInitialize() {
        val adapter = SimpleGridView.SimpleAdapter(object :
            SimpleGridView.Adapter<UpscaleRatio>(android.R.layout.simple_list_item_1, ratios) {
            // For example, a ratio whose resolution title is 1080P and whose price is 20 points
            // shows "1080P · 20".
            override fun bindView(item: UpscaleRatio, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder) {
                (holder.itemView as TextView).text = "${item.resolution.title} · ${item.points}"
            }
        })
        binding.gvRatio.adapter = adapter
        binding.ivClose.onLightClickListener { dismiss() }
        binding.btnSure.onLightClickListener {
            // With no item selected the tap does nothing. Otherwise the sheet is dismissed first,
            // and then the callback gets the chosen ratio.
            adapter.getSelectedItem()?.let {
                dismiss()
                onConfirm(it)
            }
        }
    }

    companion object {
        fun show(fm: FragmentManager, ratios: List<UpscaleRatio>, onConfirm: (UpscaleRatio) -> Unit) {
            UpscaleDialog().apply {
                this.ratios = ratios
                this.onConfirm = onConfirm
            }.show(fm, "UpscaleDialog")
        }
    }
}
