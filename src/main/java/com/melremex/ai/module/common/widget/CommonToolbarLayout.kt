package com.melremex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.constants.FunctionType
import com.melremex.ai.module.common.extensions.onLightClickListener

/** The screens' top bar: a close (back) button, a centred title and buttons added at the end. */
class CommonToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val title: TextView
    private val right: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_toolbar, this, true)
        title = findViewById(R.id.tvTitle)!!
        right = findViewById(R.id.flRight)!!
    }

    fun setOnCloseClick(onClose: () -> Unit) {
        findViewById<View>(R.id.btnBack)!!.onLightClickListener { onClose() }
    }

    fun setToolsBarTitle(text: CharSequence?) {
        title.text = text
    }

    /** Names the screen's creation function in the title. */
    fun setCurrentFunctionType(type: FunctionType) {
        title.setText(type.title)
    }

    /** Adds [view] after the buttons already at the end, [marginStart] px from them; a tap runs [onClick]. */
    fun addRight(view: View, marginStart: Int = 0, onClick: () -> Unit) {
        (view.parent as? ViewGroup)?.removeView(view)
        right.addView(view, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            .apply { this.marginStart = marginStart })
        view.onLightClickListener { onClick() }
    }
}
