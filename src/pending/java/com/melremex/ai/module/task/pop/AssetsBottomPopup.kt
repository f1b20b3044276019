/*
 * Popup with a single action that runs onReferImgGenera and then dismisses. show places the popup
 * with showAsDropDown and shifts it up by its own height plus the anchor height. Its bottom then
 * lines up with the anchor's top, adjusted by marginBottom.
 */
package com.melremex.ai.module.task.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.task.databinding.PopAssetsBottomMoreBinding
import com.ws.libs.utils.getDp

class AssetsBottomPopup(
    val context: Context,
    private val onReferImgGenera: () -> Unit
) : PopupWindow() {

    private val binding = PopAssetsBottomMoreBinding.inflate(LayoutInflater.from(context))

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        animationStyle = 0
        contentView = binding.root

        binding.tvReferImgGenera.onLightClickListener(this::onReferClicked)
    }

    private fun onReferClicked(view: View) {
        onReferImgGenera()
        dismiss()
    }

    fun show(anchorView: View, marginBottom: Int = -4.getDp()) {
        val popupView = binding.root
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight + anchorView.height
        // Example: a popup of height 120, an anchor of height 40 and a marginBottom of -4 give
        // yOffset -164, so the popup's bottom ends 4 above the anchor's top.
        val yOffset = -popupHeight + marginBottom

        showAsDropDown(anchorView, 0, yOffset)
    }
}
