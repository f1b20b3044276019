package com.ws.libs.media.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Plays one audio URL at a time with the platform player. Call [init] first, then [setUrl].
 * [playerState] goes LOAD, START (loaded and playing, [duration] known), then PLAY / PAUSE, and
 * STOP at the end; [process] is the position in ms, about twice a second while playing.
 */
class AudioPlayer {

    enum class State { LOAD, START, PLAY, PAUSE, STOP }

    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private var autoPlay = true
    private val handler = Handler(Looper.getMainLooper())

    private val _process = MutableLiveData<Int>()
    val process: LiveData<Int> = _process

    private val _playerState = MutableLiveData<State>()
    val playerState: LiveData<State> = _playerState

    val isPlaying: Boolean
        get() = prepared && mediaPlayer?.isPlaying == true

    private val tick = object : Runnable {
        override fun run() {
            val mp = mediaPlayer ?: return
            _process.value = mp.currentPosition
            if (mp.isPlaying) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    fun init() {
        if (mediaPlayer != null) return
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                prepared = true
                if (autoPlay) {
                    it.start()
                    handler.post(tick)
                    _playerState.value = State.START
                } else {
                    _playerState.value = State.PAUSE
                }
            }
            setOnCompletionListener {
                handler.removeCallbacks(tick)
                _playerState.value = State.STOP
            }
        }
    }

    /** Replaces what plays with [url]; it starts once loaded when [autoPlay]. */
    fun setUrl(url: String, autoPlay: Boolean = true) {
        val mp = mediaPlayer ?: return
        handler.removeCallbacks(tick)
        prepared = false
        this.autoPlay = autoPlay
        mp.reset()
        mp.setDataSource(url)
        _playerState.value = State.LOAD
        mp.prepareAsync()
    }

    fun play() {
        val mp = mediaPlayer ?: return
        if (!prepared || mp.isPlaying) return
        mp.start()
        handler.post(tick)
        _playerState.value = State.PLAY
    }

    fun pause() {
        val mp = mediaPlayer ?: return
        if (!prepared || !mp.isPlaying) return
        mp.pause()
        handler.removeCallbacks(tick)
        _playerState.value = State.PAUSE
    }

    fun playOrPause() {
        if (isPlaying) pause() else play()
    }

    fun seekTo(positionMs: Int) {
        if (prepared) mediaPlayer?.seekTo(positionMs)
    }

    /** Length in ms, 0 before the source is loaded. */
    fun duration(): Long = if (prepared) mediaPlayer?.duration?.toLong() ?: 0 else 0

    fun release() {
        handler.removeCallbacks(tick)
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
