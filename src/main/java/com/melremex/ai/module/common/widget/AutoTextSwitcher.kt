/*
 * Wraps a TextSwitcher that shows one message or cycles through a list, sliding each new line in
 * from the bottom and the old one out of the top. When there are two or more messages, a
 * main-thread Handler reposts loopRunnable every delayMillis and advances index modulo the list
 * size. Visibility changes, detach, pause and resume cancel or reschedule that runnable. Every
 * child TextView comes from createTextView, using the gravity and minLines read from XML.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import androidx.appcompat.widget.AppCompatTextView
import com.melremex.ai.module.common.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

class AutoTextSwitcher @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textSwitcher = TextSwitcher(context)
    /**
     * Position in messages of the text shown now; the list setText resets it to 0.
     */
    private var index = 0
    private var delayMillis = 3000L
    private val loopHandler = Handler(Looper.getMainLooper())
    private val loopRunnable = object : Runnable {
        override fun run() {
            // Wraps around: with 3 messages, index 2 becomes (2 + 1) % 3 = 0.
            index = (index + 1) % messages.size
            textSwitcher.setText(messages[index])
            // Reposts itself, so the loop keeps running until a removeCallbacks call stops it.
            loopHandler.postDelayed(this, delayMillis)
        }
    }

    private val messages = ArrayList<CharSequence>()

    private val inAnimation = AnimationUtils.loadAnimation(
        context,
        R.anim.slide_in_bottom
    )
    private val outAnimation = AnimationUtils.loadAnimation(
        context,
        R.anim.slide_out_top
    )

    init {
        textSwitcher.setInAnimation(inAnimation)
        textSwitcher.setOutAnimation(outAnimation)

        // Read once; the factory captures these values, so every child TextView gets the same
        // gravity and minLines.
        val typeArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AutoTextSwitcher,
            defStyleAttr,
            0
        )
        val gravity = typeArray.getInt(
            R.styleable.AutoTextSwitcher_android_gravity,
            Gravity.START
        )
        // -1 when not set; createTextView only applies values above 0.
        val minLines = typeArray.getInt(
            R.styleable.AutoTextSwitcher_android_minLines,
            -1
        )

        // TextSwitcher calls this factory for each of its two child views.
        textSwitcher.setFactory {
            return@setFactory createTextView(context, gravity, minLines)
        }

        addView(textSwitcher)

        typeArray.recycle()
    }

    /**
     * Scheduling needs more than one message; hiding removes every pending callback and message on
     * this handler.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            if (messages.size > 1) {
                loopHandler.removeCallbacks(loopRunnable)
                loopHandler.postDelayed(loopRunnable, delayMillis)
            }
        } else {
            loopHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loopHandler.removeCallbacks(loopRunnable)
    }

    fun pause() {
        loopHandler.removeCallbacks(loopRunnable)
    }

    /**
     * Starts again from the current index; the next switch comes a full delayMillis after this
     * call.
     */
    fun resume() {
        if (messages.size > 1) {
            loopHandler.removeCallbacks(loopRunnable)
            loopHandler.postDelayed(loopRunnable, delayMillis)
        }
    }

    /**
     * A single message is shown with its animations removed, so it appears instantly; this method
     * schedules no loop.
     */
    fun setText(text: CharSequence) {
        messages.clear()
        messages.add(text)

        // reset() clears the switcher's child state, so the new text is not animated from the
        // previous one.
        textSwitcher.reset()
        textSwitcher.setInAnimation(null)
        textSwitcher.setOutAnimation(null)
        textSwitcher.setText(text)
    }

    fun setText(list: List<CharSequence>, delayMillis: Long = 3000) {
        // Example: a 3-item list with 2000 ms shows item 0 now, item 1 after 2 s, item 2 after 4 s
        // and item 0 again after 6 s.
        this.delayMillis = delayMillis
        this.messages.clear()
        this.messages.addAll(list)
        index = 0

        textSwitcher.reset()

        if (list.size > 1) {
            textSwitcher.setInAnimation(inAnimation)
            textSwitcher.setOutAnimation(outAnimation)

            loopHandler.removeCallbacks(loopRunnable)
            loopHandler.postDelayed(loopRunnable, delayMillis)
        } else {
            // 不足两条时停止轮播，避免对空列表取模
            loopHandler.removeCallbacks(loopRunnable)
            textSwitcher.setInAnimation(null)
            textSwitcher.setOutAnimation(null)
        }

        // firstOrNull gives null for an empty list, and a TextView shows null as empty text.
        textSwitcher.setText(list.firstOrNull())
    }

    companion object {
        /**
         * Each child uses the body_m style and the tertiary white color, shows at most 2 lines
         * with an end ellipsis, and takes minLines only when it is positive.
         */
        private fun createTextView(context: Context, gravity: Int, minLines: Int): View {
            val contextThemeWrapper =
                ContextThemeWrapper(context, com.melremex.ai.module.res.R.style.body_m)

            return AppCompatTextView(contextThemeWrapper).apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.melremex.ai.module.res.R.color.textWhiteTertiary
                    )
                )
                this.gravity = gravity
                this.maxLines = 2

                if (minLines > 0) {
                    this.minLines = minLines
                }
                this.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }
}
