package com.melremex.ai.module.task.widget.waveform

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.melremex.ai.module.res.R
import kotlin.math.abs
import kotlin.math.hypot

/**
 * The bars of an audio clip's spectrum: [updateFFT] takes the FFT bytes of what plays and draws
 * their magnitudes; while not [setPlaying] the bars rest flat. [filePath] is the clip it stands for.
 */
class AudioSpectrumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var filePath: String? = null

    private var playing = false
    private val bars = FloatArray(BARS)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(R.color.textWhitePrimary) }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
        if (!playing) bars.fill(0f)
        invalidate()
    }

    fun updateFFT(fft: ByteArray) {
        if (!playing || fft.size < 4) return
        val pairs = fft.size / 2 - 1
        for (i in 0 until BARS) {
            val k = 1 + i * pairs / BARS
            bars[i] = (hypot(fft[2 * k].toFloat(), fft[2 * k + 1].toFloat()) / 128f).coerceAtMost(1f)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width / BARS.toFloat()
        val mid = height / 2f
        for (i in 0 until BARS) {
            val half = maxOf(1f, abs(bars[i]) * mid)
            canvas.drawRect(i * step + step / 4, mid - half, i * step + step * 3 / 4, mid + half, paint)
        }
    }

    companion object {
        private const val BARS = 32
    }
}
