/*
 * Rotates a list of text lines in one slot, sliding each new line in from the bottom and the
 * previous one out at the top. A TextSwitcher with two themed text views is the only child, and a
 * main-looper Handler runs loopRunnable, which advances a wrapping index and posts itself again
 * after delayMillis. setText(list) starts the loop for two or more lines, and setText(text) shows
 * one line without animation. Visibility changes, resume, pause and detaching start or stop the
 * loop.
 */
package com.melremex.ai.module.member.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher

import androidx.appcompat.widget.AppCompatTextView

import com.melremex.ai.module.res.R

import androidx.appcompat.view.ContextThemeWrapper

import androidx.core.content.ContextCompat

class AutoTextSwitcher @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textSwitcher = TextSwitcher(context)
    private val inAnimation: Animation
    private val outAnimation: Animation

    private val loopHandler = Handler(Looper.getMainLooper())
    private var delayMillis: Long = 3000L

    private val messages: ArrayList<CharSequence> = ArrayList()

    init {
        inAnimation =
            AnimationUtils.loadAnimation(context, com.melremex.ai.module.common.R.anim.slide_in_bottom)
        outAnimation =
            AnimationUtils.loadAnimation(
                context,
                com.melremex.ai.module.common.R.anim.slide_out_top
            )
        textSwitcher.inAnimation = inAnimation
        textSwitcher.outAnimation = outAnimation

        // TextSwitcher builds each of its two children through this factory, so both get the same
        // styling.
        textSwitcher.setFactory { createTextView(context) }

        addView(textSwitcher)
    }

    private var index = 0

    private fun createTextView(context: Context): View {
        // The body_m style is applied through the wrapper, while the colour is read from the
        // unwrapped context.
        val ctx = ContextThemeWrapper(context, R.style.body_m)
        return AppCompatTextView(ctx).apply {
            setTextColor(ContextCompat.getColor(context, R.color.textWhiteTertiary))
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // 只有会轮播的才需要开始轮播
            if (messages.size > 1) {
                // Removing before posting keeps a single loop pending; repeated calls would
                // otherwise stack runnables and switch lines faster.
                loopHandler.removeCallbacks(loopRunnable)
                loopHandler.postDelayed(loopRunnable, delayMillis)
            }
        } else {
            // Clears every pending callback and message on this handler, not only loopRunnable.
            loopHandler.removeCallbacksAndMessages(null)
        }
    }

    fun resume() {
        // 只有会轮播的才需要开始轮播
        if (messages.size > 1) {
            loopHandler.removeCallbacks(loopRunnable)
            loopHandler.postDelayed(loopRunnable, delayMillis)
        }
    }

    /** 批量设置提示文字列表，并开始轮播 */
    fun setText(
        list: List<CharSequence>, delayMillis: Long = 3000L
    ) {
        this.delayMillis = delayMillis
        messages.clear()
        messages.addAll(list)
        index = 0

        // 清空当前 TextSwitcher
        textSwitcher.reset()

        // 启动或停止轮播
        if (list.size > 1) {
            // Restores the animations, which the single-line branch or setText(text) may have set
            // to null.
            textSwitcher.inAnimation = inAnimation
            textSwitcher.outAnimation = outAnimation
            // 启动循环
            loopHandler.removeCallbacks(loopRunnable)
            loopHandler.postDelayed(loopRunnable, delayMillis)
        } else {
            // 单条文字不启动轮播
            loopHandler.removeCallbacks(loopRunnable)
            textSwitcher.inAnimation = null
            textSwitcher.outAnimation = null
        }
        // 显示第一条
        textSwitcher.setText(list.firstOrNull())
    }

    fun setText(text: CharSequence) {
        messages.clear()
        messages.add(text)
        // 清空当前 TextSwitcher
        textSwitcher.reset()
        // 不使用动画
        textSwitcher.inAnimation = null
        textSwitcher.outAnimation = null
        // 显示第一条
        textSwitcher.setText(text)
    }

    /** 暂停轮播 */
    fun pause() {
        loopHandler.removeCallbacks(loopRunnable)
    }

    override fun onDetachedFromWindow() {
        // Stops the loop before detaching, so no switch runs for a view that has left the window.
        loopHandler.removeCallbacks(loopRunnable)
        super.onDetachedFromWindow()
    }

    private val loopRunnable = object : Runnable {
        override fun run() {
            // Wraps to the start: with three messages and index 2, (2 + 1) % 3 gives 0.
            index = (index + 1) % messages.size
            textSwitcher.setText(messages[index])
            // Reposts itself, so the loop runs until removeCallbacks drops it.
            loopHandler.postDelayed(this, delayMillis)
        }
    }
}
