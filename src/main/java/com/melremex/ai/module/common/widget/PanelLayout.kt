package com.melremex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * An overlay that shows one panel at a time above an anchor (a screen's bottom bar): the panel's layout
 * is inflated when it is shown, told to [showPanel]'s show listener, and taken away by [hidePanel] or by a
 * tap outside it, which calls the hidden listener.
 */
class PanelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private class Panel(val view: View, val onHidden: ((View, PanelLayout) -> Unit)?)

    private val panels = LinkedHashMap<String, Panel>()

    init {
        isClickable = false
    }

    /**
     * Shows the panel [layoutId] under [tag], its bottom on the top of [startAnchorView] (or of
     * [endAnchorView] when the first is missing). A panel of the same tag that is showing stays as it is.
     */
    fun showPanel(
        @LayoutRes layoutId: Int,
        tag: String,
        startAnchorView: View?,
        endAnchorView: View?,
        duration: Long = 200,
        onPanelHiddenListener: ((view: View, panelLayout: PanelLayout) -> Unit)? = null,
        onPanelShowListener: ((view: View, panelLayout: PanelLayout) -> Unit)? = null,
    ) {
        if (isExpanded(tag)) return
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        view.isClickable = true
        val anchor = startAnchorView ?: endAnchorView
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        if (anchor != null && anchor.isAttachedToWindow) {
            val anchorXY = IntArray(2).also { anchor.getLocationInWindow(it) }
            val ownXY = IntArray(2).also { getLocationInWindow(it) }
            params.bottomMargin = (ownXY[1] + height - anchorXY[1]).coerceAtLeast(0)
        }
        panels[tag] = Panel(view, onPanelHiddenListener)
        addView(view, params)
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration).start()
        isClickable = true
        setOnClickListener { panels.keys.toList().forEach { hidePanel(it) } }
        onPanelShowListener?.invoke(view, this)
    }

    /** Takes the panel [tag] away and tells its hidden listener; nothing when it is not showing. */
    fun hidePanel(tag: String) {
        val panel = panels.remove(tag) ?: return
        removeView(panel.view)
        if (panels.isEmpty()) {
            setOnClickListener(null)
            isClickable = false
        }
        panel.onHidden?.invoke(panel.view, this)
    }

    /** Whether the panel [tag] is showing. */
    fun isExpanded(tag: String): Boolean = panels.containsKey(tag)
}
