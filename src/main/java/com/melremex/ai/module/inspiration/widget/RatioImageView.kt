package com.melremex.ai.module.inspiration.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image whose height follows its width by the size its [FrameSizeCalculator] gives. */
class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var calculator = FrameSizeCalculator()
    private var frameWidth = 1
    private var frameHeight = 1
    private var mode = 0

    fun setCalculator(calculator: FrameSizeCalculator) {
        this.calculator = calculator
    }

    /** The picture's size ([width] x [height]) and how it is fitted ([mode], see [FrameSizeCalculator]). */
    fun update(width: Int, height: Int, mode: Int) {
        frameWidth = width
        frameHeight = height
        this.mode = mode
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = calculator.height(width, frameWidth, frameHeight, mode)
        setMeasuredDimension(width, height)
    }
}
