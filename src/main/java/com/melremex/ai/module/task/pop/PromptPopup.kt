/*
 * Shows a small popup for a prompt string with copy and save actions. Copy puts the prompt on the
 * clipboard with a success message, save runs the onSave callback, and both then dismiss the
 * popup. show measures the content and centers it horizontally over the anchor, clamped to the
 * screen width. It places the popup above the anchor, or below it when there is no room above.
 */
package com.melremex.ai.module.task.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.PopPromptBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp

class PromptPopup(
    val context: Context,
    val prompt: String,
    val onSave: () -> Unit
) : PopupWindow() {

    private val binding = PopPromptBinding.inflate(LayoutInflater.from(context))

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        animationStyle = 0
        contentView = binding.root

        binding.run {
            tvCopy.onLightClickListener { onCopyClicked(binding, it) }
            tvSave.onLightClickListener(this@PromptPopup::onSaveClicked)
        }
    }

    private fun onSaveClicked(view: View) {
        onSave()
        dismiss()
    }

    private fun onCopyClicked(popup: PopPromptBinding, view: View) {
        //将提示词复制到粘贴板
        val context = popup.root.context
        prompt.copyToClipboard(context, R.string.copy_success.getStr())
        dismiss()
    }

    /**
     * yDiff defaults to a negative dp value that is added to the measured height, so the popup
     * sits that much closer to the anchor.
     */
    fun show(anchorView: View, yDiff: Int = -ScreenUtils.dp2px(context, 5.getDp())) {
        val popupView = binding.root
        // Measuring with UNSPECIFIED gives the content's natural size before it is shown, because
        // WRAP_CONTENT leaves the width and height unknown until then.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight + yDiff

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val screenWidth = ScreenUtils.getScreenWidth(context)

        val x_ = location[0] + (anchorView.width - popupWidth) / 2 // 居中显示
        // Example: an anchor at x 900 with width 100, a popup of width 300 and a screen of width
        // 1080 give x_ 800; 800+300 > 1080, so x becomes 780.
        val x = if (x_ < 0) {
            0
        } else if (x_ + popupWidth > screenWidth) {
            screenWidth - popupWidth
        } else {
            x_
        }

        val y_ = location[1] - popupHeight
        // If the popup would start above the top of the screen, it is placed just below the anchor
        // instead.
        val y = if ((y_) < 0) {
            anchorView.height + location[1]
        } else {
            y_
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}
