package com.melremex.ai.module.common.feature

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Marks AI-generated content where it is shown: a small "AI" label in a corner of the card or page
 * (home and profile lists, the inspiration detail, my assets). Added once per view.
 */
object AiGenWaterMarkFeat {
    private const val TAG = "ai_gen_water_mark"

    private fun attach(view: View, gravity: Int) {
        val group = view as? ViewGroup ?: return
        if (group.findViewWithTag<View>(TAG) != null) return
        val label = TextView(view.context).apply {
            tag = TAG
            text = "AI"
            textSize = 9f
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0x66000000)
            val padding = (resources.displayMetrics.density * 2).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
        }
        val params = if (group is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        group.addView(label, params)
    }

    fun attachWaterMarkForHome(view: View) = attach(view, Gravity.BOTTOM or Gravity.END)

    fun attachWaterMarkForInspiration(view: View) = attach(view, Gravity.TOP or Gravity.END)

    fun attachWaterMarkForAsset(view: View) = attach(view, Gravity.BOTTOM or Gravity.END)
}
