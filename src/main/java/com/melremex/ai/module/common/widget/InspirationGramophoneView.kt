/*
 * One circle-cropped ImageView fills the frame and an endless linear ObjectAnimator rotates it
 * once every 8 seconds. play starts or resumes that animator and stop pauses it, so the disc keeps
 * its angle between plays; playing mirrors the last call, not the animator's own state.
 */
package com.melremex.ai.module.common.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The turning record of an audio result: its cover on a round disc that turns while the audio
 * plays ([play], [stop], [playOrStop]); [playing] tells which.
 */
class InspirationGramophoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val disc = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private val turning = ObjectAnimator.ofFloat(disc, ROTATION, 0f, 360f).apply {
        duration = 8000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    var playing = false
        private set

    init {
        addView(disc, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCover(url: String, @DrawableRes placeholder: Int) {
        Glide.with(this).load(url).placeholder(placeholder).apply(RequestOptions.circleCropTransform()).into(disc)
    }

    fun play() {
        playing = true
        // A paused animator resumes from its angle; start is called only when the animator has
        // never been started, so the rotation is not reset to 0°.
        if (turning.isPaused) turning.resume() else if (!turning.isStarted) turning.start()
    }

    fun stop() {
        playing = false
        turning.pause()
    }

    fun playOrStop() {
        if (playing) stop() else play()
    }
}
