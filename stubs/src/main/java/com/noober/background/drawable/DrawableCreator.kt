// Stands in for BackgroundLibrary's DrawableCreator (com.noober.background.drawable, not served): a builder
// of a GradientDrawable from a shape, a solid colour and a corner radius.
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableCreator {
    enum class Shape(val gradientShape: Int) {
        Rectangle(GradientDrawable.RECTANGLE)
    }

    class Builder {
        private var shape = Shape.Rectangle
        private var solidColor: Int? = null
        private var cornersRadius = 0f

        fun setShape(shape: Shape) = apply { this.shape = shape }

        fun setSolidColor(color: Int) = apply { solidColor = color }

        /** Radius in pixels. */
        fun setCornersRadius(radius: Number) = apply { cornersRadius = radius.toFloat() }

        fun build(): Drawable = GradientDrawable().apply {
            shape = this@Builder.shape.gradientShape
            solidColor?.let { setColor(it) }
            cornerRadius = cornersRadius
        }
    }
}
