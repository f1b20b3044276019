package com.ws.libs.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.WeakHashMap

object WatermarkUtils {

    private val marks = WeakHashMap<View, Mark>()

    /** Keeps [drawable] in the bottom-right corner of the view it is laid out on. */
    private class Mark(
        val drawable: Drawable,
        val width: Int,
        val height: Int,
        val marginBottom: Int
    ) : View.OnLayoutChangeListener {
        fun place(view: View) {
            val bottom = view.height - marginBottom
            drawable.setBounds(view.width - width, bottom - height, view.width, bottom)
        }

        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) =
            place(v)
    }

    /**
     * Draws the drawable [resId] at [width] x [height] px in the bottom-right corner over [view]
     * (its overlay), [marginBottom] px above the bottom edge, following the view's size. A later
     * call on the same view replaces the earlier mark.
     */
    fun addWatermark(
        view: View,
        context: Context,
        @DrawableRes resId: Int,
        width: Int,
        height: Int,
        marginBottom: Int = 0
    ) {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return
        marks.remove(view)?.let {
            view.overlay.remove(it.drawable)
            view.removeOnLayoutChangeListener(it)
        }
        val mark = Mark(drawable, width, height, marginBottom)
        marks[view] = mark
        mark.place(view)
        view.overlay.add(drawable)
        view.addOnLayoutChangeListener(mark)
    }
}
