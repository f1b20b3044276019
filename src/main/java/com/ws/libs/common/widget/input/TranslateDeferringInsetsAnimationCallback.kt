package com.ws.libs.common.widget.input

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves [view] and [secondView] up with the keyboard while it animates: by the [deferredInsetTypes]
 * insets (the keyboard) less the [persistentInsetTypes] ones (system bars, already padded).
 * When a keyboard animation ends, [onImeEnd] is called: with false when the keyboard is now shown,
 * and with [isNeedClose] when it is now hidden, so the screen can close when the user dismissed it.
 * The screen sets both flags; it clears them before it hides the keyboard itself.
 */
class TranslateDeferringInsetsAnimationCallback(
    private val view: View,
    private val secondView: View,
    private val persistentInsetTypes: Int,
    private val deferredInsetTypes: Int,
    dispatchMode: Int,
    private val onImeEnd: (needFinish: Boolean) -> Unit
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    /** Armed by the screen: a keyboard hidden now closes it. */
    var isNeedClose = false

    /** Set by the screen when the keyboard came back while [isNeedClose] was armed. */
    var isNeedGon = false

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val diff = Insets.max(
            Insets.subtract(insets.getInsets(deferredInsetTypes), insets.getInsets(persistentInsetTypes)),
            Insets.NONE
        )
        val dy = (diff.top - diff.bottom).toFloat()
        view.translationY = dy
        secondView.translationY = dy
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and deferredInsetTypes == 0) return
        val shown = ViewCompat.getRootWindowInsets(view)?.isVisible(deferredInsetTypes) == true
        onImeEnd(if (shown) false else isNeedClose)
    }
}
