package com.ws.libs.media.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.ws.libs.media.player.source.MediaSourceDelegate

/**
 * A video view with its own player, created on the first [prepare]: set the URL and options, then
 * [prepare] and [play]. Events go to the [IPlayListener] given to [setPlayListener].
 */
class PlayerBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playerView = StyledPlayerView(context).apply { useController = false }
    private val sources by lazy { MediaSourceDelegate(context) }
    private var url: String? = null
    private var looping = false
    private var volume = 1f
    private var listener: IPlayListener? = null

    /** The player shown in this view; another one (shared) may be set from outside. */
    var player: ExoPlayer? = null
        set(value) {
            field?.removeListener(events)
            field = value
            value?.addListener(events)
            playerView.player = value
        }

    private val progress = object : Runnable {
        override fun run() {
            val p = player ?: return
            listener?.onProgressChange(p.currentPosition, p.duration.coerceAtLeast(0))
            if (p.isPlaying) postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val events = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                listener?.onPlay()
                post(progress)
            } else if (player?.playbackState == Player.STATE_READY) {
                listener?.onPause()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> listener?.onPrepared()
                Player.STATE_BUFFERING -> listener?.onBuffing()
                Player.STATE_ENDED -> listener?.onStop()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            listener?.onPlayerError(PlayerException(error.errorCode, error.errorCodeName, error.message ?: ""))
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            listener?.onVideoSizeChanged(videoSize)
        }

        override fun onVolumeChanged(volume: Float) {
            listener?.onVolumeChanged(volume)
        }
    }

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setUrl(url: String) {
        this.url = url
    }

    /** Whether playback starts over at the end. */
    fun setLooper(looping: Boolean) {
        this.looping = looping
        player?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setVolume(volume: Float) {
        this.volume = volume
        player?.volume = volume
    }

    /** How the video fills the view: a StyledPlayerView resize mode (0 fit … 3 fill, 4 zoom). */
    fun setScaleType(scaleType: Int) {
        playerView.resizeMode = scaleType
    }

    /** Colour shown where no video frame is drawn yet. */
    fun setPlayerBackground(color: Int) {
        playerView.setShutterBackgroundColor(color)
    }

    fun setPlayListener(listener: IPlayListener?) {
        this.listener = listener
    }

    /** Loads the URL set before; makes the player on first use. */
    fun prepare() {
        val source = sources.create(url ?: return)
        val p = player ?: ExoPlayer.Builder(context).build().also { player = it }
        setLooper(looping)
        setVolume(volume)
        p.setMediaSource(source)
        p.prepare()
    }

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun stop() {
        player?.stop()
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Frees the player; a later [prepare] makes a new one. */
    fun release() {
        removeCallbacks(progress)
        player?.release()
        player = null
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
