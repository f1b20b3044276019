package com.ws.libs.media.player

import android.content.Context
import android.media.audiofx.Visualizer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.ws.libs.media.player.source.MediaSourceDelegate

/**
 * Plays one audio URL or local path at a time; [setUrl] starts it. [playerState] goes LOAD,
 * START (first ready), PLAY / PAUSE, and STOP at the end or on [stop]; [progress] is the position
 * in ms while playing, and [ttfData] the spectrum of what plays, as [Visualizer] FFT bytes.
 */
class ExoAudioPlayer(context: Context) {

    enum class State { LOAD, START, PLAY, PAUSE, STOP }

    private val sources = MediaSourceDelegate(context)
    private val handler = Handler(Looper.getMainLooper())
    private var started = false
    private var visualizer: Visualizer? = null

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    private val _playerState = MutableLiveData<State>()
    val playerState: LiveData<State> = _playerState

    private val _ttfData = MutableLiveData<ByteArray>()
    val ttfData: LiveData<ByteArray> = _ttfData

    private val tick = object : Runnable {
        override fun run() {
            _progress.value = player.currentPosition.toInt()
            if (player.isPlaying) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val player: ExoPlayer = ExoPlayer.Builder(context.applicationContext).build().apply {
        addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    _playerState.value = if (started) State.PLAY else State.START
                    started = true
                    startVisualizer()
                    handler.post(tick)
                } else if (playbackState == Player.STATE_READY) {
                    _playerState.value = State.PAUSE
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) _playerState.value = State.STOP
            }
        })
    }

    /** Loads [url] and plays it from the start. */
    fun setUrl(url: String) {
        started = false
        player.setMediaSource(sources.create(url))
        _playerState.value = State.LOAD
        player.prepare()
        player.play()
    }

    /** Pauses while playing; otherwise plays, from the start after the end. */
    fun playOrPause() {
        if (player.isPlaying) {
            player.pause()
            return
        }
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        player.play()
    }

    fun stop() {
        handler.removeCallbacks(tick)
        player.stop()
        visualizer?.release()
        visualizer = null
        _playerState.value = State.STOP
    }

    /** Stops playback and frees the player; the instance is not usable afterwards. */
    fun release() {
        stop()
        player.release()
    }

    /** Spectrum capture needs the record-audio permission; without it there is simply no data. */
    private fun startVisualizer() {
        if (visualizer != null) return
        visualizer = runCatching {
            Visualizer(player.audioSessionId).apply {
                captureSize = Visualizer.getCaptureSizeRange()[0]
                setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                    override fun onWaveFormDataCapture(v: Visualizer, waveform: ByteArray, samplingRate: Int) {}

                    override fun onFftDataCapture(v: Visualizer, fft: ByteArray, samplingRate: Int) {
                        _ttfData.postValue(fft)
                    }
                }, Visualizer.getMaxCaptureRate() / 2, false, true)
                enabled = true
            }
        }.getOrNull()
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
