package com.melremex.ai.module.common.widget.slide

import android.animation.ValueAnimator
import android.util.Log
import android.view.Gravity
import android.view.View

/**
 * A view that slides in from the edge of [startGravity] (bottom or top) and out again. Its
 * listeners hear the slide as a percent (0 shown, 100 hidden) and the view's visibility, which is
 * GONE while it is hidden. Made by [SlidePanelBuilder].
 */
class SlidePanel internal constructor(
    private val view: View,
    private val listeners: List<Listener>,
    private val startGravity: Int,
    private val loggingEnabled: Boolean,
    startState: State,
) {
    enum class State { SHOWED, HIDDEN }

    interface Listener {
        fun interface Slide : Listener {
            fun onSlide(percent: Float)
        }

        fun interface Visibility : Listener {
            fun onVisibilityChanged(visibility: Int)
        }
    }

    private var animator: ValueAnimator? = null

    /** Where the panel is going: shown or hidden. */
    private var state = startState

    init {
        view.visibility = if (startState == State.HIDDEN) View.GONE else View.VISIBLE
    }

    val isVisible: Boolean get() = state == State.SHOWED

    fun show() = slideTo(State.SHOWED)

    fun hide() = slideTo(State.HIDDEN)

    fun toggle() = if (isVisible) hide() else show()

    /** The panel's content changed size: a shown panel stays shown at its new size. */
    fun notifyViewSizeChanged() {
        if (isVisible) view.post { view.translationY = 0f }
    }

    private fun slideTo(target: State) {
        if (state == target && animator?.isRunning != true && (target == State.HIDDEN) == (view.visibility == View.GONE)) return
        state = target
        if (loggingEnabled) Log.d("SlidePanel", "slide to $target")
        animator?.cancel()
        val wasVisible = view.visibility == View.VISIBLE
        if (target == State.SHOWED && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            listeners.forEach { (it as? Listener.Visibility)?.onVisibilityChanged(View.VISIBLE) }
        }
        view.post {
            val distance = (if (view.height > 0) view.height else view.measuredHeight).toFloat()
                .let { if (startGravity == Gravity.TOP) -it else it }
            val from = if (wasVisible && distance != 0f) view.translationY / distance * 100 else 100f
            val to = if (target == State.SHOWED) 0f else 100f
            animator = ValueAnimator.ofFloat(from, to).setDuration(200).apply {
                addUpdateListener {
                    val percent = it.animatedValue as Float
                    view.translationY = distance * percent / 100
                    listeners.forEach { l -> (l as? Listener.Slide)?.onSlide(percent) }
                    if (percent == 100f && target == State.HIDDEN && view.visibility != View.GONE) {
                        view.visibility = View.GONE
                        listeners.forEach { l -> (l as? Listener.Visibility)?.onVisibilityChanged(View.GONE) }
                    }
                }
                start()
            }
        }
    }
}

/** Builds a [SlidePanel] over [view]. */
class SlidePanelBuilder(private val view: View) {
    private val listeners = mutableListOf<SlidePanel.Listener>()
    private var startGravity = Gravity.BOTTOM
    private var loggingEnabled = false
    private var startState = SlidePanel.State.HIDDEN

    fun withListeners(vararg listeners: SlidePanel.Listener) = apply { this.listeners += listeners }

    fun withStartGravity(gravity: Int) = apply { startGravity = gravity }

    fun withLoggingEnabled(enabled: Boolean) = apply { loggingEnabled = enabled }

    /** Dragging the panel isn't offered: it moves by [SlidePanel.show] and [SlidePanel.hide] only. */
    fun withGesturesEnabled(enabled: Boolean) = this

    fun withStartState(state: SlidePanel.State) = apply { startState = state }

    fun build() = SlidePanel(view, listeners, startGravity, loggingEnabled, startState)
}
