/*
 * Popup with a delete action that runs onDelete and then dismisses. show centers the popup
 * horizontally under the anchor, applying optional offsets, and clamps it within the screen width.
 * It flips the popup above the anchor when it would run past the bottom of the screen.
 */
package com.melremex.ai.module.task.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.task.databinding.PopAssetsTopMoreBinding
import com.ws.libs.utils.ScreenUtils

class AssetsTopPopup(
    val context: Context,
    private val onDelete: () -> Unit
) : PopupWindow() {

    private val binding = PopAssetsTopMoreBinding.inflate(LayoutInflater.from(context))

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        animationStyle = 0
        contentView = binding.root

        binding.tvDelete.onLightClickListener(this::onDeleteClicked)
    }

    private fun onDeleteClicked(view: View) {
        onDelete()
        dismiss()
    }

    fun show(anchorView: View, xOffset: Int = 0, yOffset: Int = 0) {
        val popupView = binding.root
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val screenWidth = ScreenUtils.getScreenWidth(context)

        val x_ =
            location[0] + (anchorView.width - popupWidth) / 2 + xOffset // 居中显示
        // The right edge is checked first, so for a popup wider than the screen this branch yields
        // a negative x.
        val x = if (x_ + popupWidth > screenWidth) {
            screenWidth - popupWidth
        } else if (x_ < 0) {
            0
        } else {
            x_
        }

        val screenHeight = ScreenUtils.getScreenHeight(context)
        val y_ = location[1] + anchorView.height + yOffset
        // Example: an anchor with top 1800 and height 60, a popup of height 200, yOffset 0 and a
        // screen of height 1920 give y_ 1860; 1860+200 > 1920, so y becomes 1600, directly above
        // the anchor.
        val y = if (y_ + popupHeight > screenHeight) {
            // yOffset is subtracted here so the gap above the anchor mirrors the gap used below
            // it.
            location[1] - popupHeight - yOffset
        } else {
            y_
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}
