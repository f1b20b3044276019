package com.melremex.ai.module.common.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import com.melremex.ai.module.task.databinding.LayoutTaskPlayControllerBinding

/**
 * The play bar under a result video: play/pause button, seek bar, elapsed time and duration.
 * [GlobalMediaPlay] feeds it the progress and hands it the actions.
 */
class PlayController private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    included: LayoutTaskPlayControllerBinding?
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attrs, defStyleAttr, null)

    /** Drives the play bar a screen includes in its own layout (this view itself is not shown). */
    constructor(included: LayoutTaskPlayControllerBinding) : this(included.root.context, null, 0, included)

    val binding = included ?: LayoutTaskPlayControllerBinding.inflate(LayoutInflater.from(context), this, true)

    /** Tapped play/pause. */
    var onPlayClick: (() -> Unit)? = null

    /** The user let go of the seek bar at this position (ms). */
    var onSeek: ((Long) -> Unit)? = null

    private var isTracking = false

    init {
        binding.ivPlay.setOnClickListener { onPlayClick?.invoke() }
        binding.sbPlayAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTracking = true
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTracking = false
                onSeek?.invoke(seekBar.progress.toLong())
            }
        })
    }

    fun setProgress(position: Long, duration: Long) {
        binding.sbPlayAudio.max = duration.toInt()
        if (!isTracking) binding.sbPlayAudio.progress = position.toInt()
        binding.tvPlayTime.text = formatTime(position)
        binding.tvDuration.text = formatTime(duration)
    }

    fun setPlaying(playing: Boolean) {
        binding.ivPlay.isSelected = playing
    }

    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
