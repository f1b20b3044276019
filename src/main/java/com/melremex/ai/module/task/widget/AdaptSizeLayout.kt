/*
 * Three views share one measuring step: each measures the normal way first, then, if a calculator
 * is set, takes the calculator's width and height instead. update passes new content figures to
 * the calculator and requests a layout, so the next measure uses them.
 */
package com.melremex.ai.module.task.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.melremex.ai.module.task.calculator.SizeCalculator

/**
 * Views sized by a [SizeCalculator] from the content they show: [update] hands it the content's
 * width, height, the number of items and the ratio, and the next measure takes the width and
 * height it computes from the measured width. Without a calculator they measure as usual.
 */
private fun View.adaptedSize(calculator: SizeCalculator?, measure: () -> Unit, set: (Int, Int) -> Unit) {
    // The normal measure runs first so the view already has a measured size when the calculator is
    // asked.
    measure()
    // Without a calculator the normal result stands.
    calculator ?: return
    set(calculator.calculateWidth(this), calculator.calculateHeight(this))
}

class AdaptSizeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var calculator: SizeCalculator? = null

    fun update(width: Int, height: Int, totalCount: Int = 1, ratio: String? = null) {
        // With no calculator set, the figures are dropped, and a calculator set later does not see
        // them.
        calculator?.update(width, height, totalCount, ratio)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The containers measure again with EXACTLY specs, so their children are also measured
        // against the computed size, not only the frame.
        adaptedSize(calculator, { super.onMeasure(widthMeasureSpec, heightMeasureSpec) }) { w, h ->
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
    }
}

class AdaptSizeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var calculator: SizeCalculator? = null

    fun update(width: Int, height: Int, totalCount: Int = 1, ratio: String? = null) {
        calculator?.update(width, height, totalCount, ratio)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        adaptedSize(calculator, { super.onMeasure(widthMeasureSpec, heightMeasureSpec) }) { w, h ->
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
    }
}

class AdaptSizeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var calculator: SizeCalculator? = null

    fun update(width: Int, height: Int, totalCount: Int = 1, ratio: String? = null) {
        calculator?.update(width, height, totalCount, ratio)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An image view has no children to re-measure, so it only records the computed size.
        adaptedSize(calculator, { super.onMeasure(widthMeasureSpec, heightMeasureSpec) }) { w, h -> setMeasuredDimension(w, h) }
    }
}
