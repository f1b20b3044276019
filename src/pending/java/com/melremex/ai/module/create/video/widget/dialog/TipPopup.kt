/*
 * Shows a wrap-content popup with an arrow beside an anchor view, above the anchor when there is
 * room and below it otherwise. show measures the content and centres the window on the part of the
 * anchor that is visible on screen. It then clamps the window to the screen width and moves the
 * arrow's left margin so the arrow points at the anchor.
 */
package com.melremex.ai.module.create.video.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import com.melremex.ai.module.create.video.databinding.TipPopupBinding
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

class TipPopup(val context: Context) : PopupWindow() {
    private val binding: TipPopupBinding =
        TipPopupBinding.inflate(LayoutInflater.from(context))


    init {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        contentView = binding.root
        animationStyle = 0
        contentView = binding.root
    }

    /**
     * 显示在按钮上方，上方空间不足时显示在下方
     */
    fun show(anchorView: View, yDiff: Int = ScreenUtils.dp2px(context, getDp(2))) {
        // measure(0, 0) uses UNSPECIFIED specs, so the content reports its natural size before it
        // is shown; yDiff adds a gap to the height.
        binding.root.measure(0, 0)

        val windowWidth = binding.root.measuredWidth
        val windowHeight = binding.root.measuredHeight + yDiff

        val screenWidth = ScreenUtils.getScreenWidth(context)
        val localtion = IntArray(2)
        anchorView.getLocationOnScreen(localtion)
        val x = localtion[0]
        val y = localtion[1]
        val anchorViewWidth = anchorView.width
        val anchorViewHeight = anchorView.height

        // 按钮在屏幕内可见部分的左右边界
        val anchorRight = x + anchorViewWidth
        val visibleLeft = x.coerceIn(0, screenWidth)
        val visibleRight = anchorRight.coerceIn(0, screenWidth)

        val midPointX = (visibleLeft + visibleRight) / 2

        // 默认popWindow与按钮水平居中
        val defaultPopWindowX = midPointX - windowWidth / 2


        // 最大偏移位置，避免四面贴边
        val maxXOffset = screenWidth - windowWidth

        // 处理popWindow的偏移量
        val popWindowX = try {
            // Clamps only toward the side the anchor overflows. If the window is wider than the
            // screen, maxXOffset is negative and coerceIn throws, so the catch falls back to
            // maxXOffset / 2.
            when {
                anchorRight > screenWidth -> defaultPopWindowX.coerceAtMost(maxXOffset)
                x < 0 -> defaultPopWindowX.coerceAtLeast(0)
                else -> defaultPopWindowX.coerceIn(0, maxXOffset)
            }
        } catch (e: Exception) {
            maxXOffset / 2
        }

        val arrowWidth = binding.ivArrow.measuredWidth
        val maxArrowOffset = getDp(12)
        val maxMarginX = windowWidth - arrowWidth - maxArrowOffset
        val minMarginX = maxArrowOffset

        // Within getDp(10) of either edge, the arrow snaps to its outermost margin. Otherwise it
        // sits under the anchor midpoint, kept at least maxArrowOffset from each side.
        val leftMargin = when {
            popWindowX >= maxXOffset - getDp(10) -> maxMarginX
            popWindowX <= getDp(10) -> minMarginX
            else -> (midPointX - popWindowX - arrowWidth / 2).coerceIn(minMarginX, maxMarginX)
        }
        // Example: an anchor 300 wide with only 150 on screen is below 60% (180), so the arrow
        // goes to the end nearer the anchor's half of the screen.
        val newLeftMargin = if ((visibleRight - visibleLeft) < anchorViewWidth * 0.6) {
            if (midPointX > screenWidth / 2)
                maxMarginX
            else
                minMarginX
        } else leftMargin
        // 处理箭头偏移的位置
        val layoutParams = binding.ivArrow.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = newLeftMargin
        binding.ivArrow.layoutParams = layoutParams
        // A negative top means there is no room above, so the popup moves just below the anchor.
        var popUpFromTop = y - windowHeight

        // 检查弹窗上方是否有足够空间显示
        if (popUpFromTop < 0) { // 判断上方是否有足够空间
            popUpFromTop = y + anchorViewHeight
        }

        // Gravity 0 places the window from the top-left using screen coordinates, shifted by the
        // getDp(4) and getDp(10) nudges.
        showAtLocation(anchorView, 0, popWindowX - getDp(4), popUpFromTop + getDp(10))
    }
}
